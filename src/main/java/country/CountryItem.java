package country;

/** A country of the calling-code picker: display name, calling code and its index letter. */
public class CountryItem {
    private final String name;
    private final String zoneCode;
    private final char sortLetter;

    public CountryItem(String name, String zoneCode, char sortLetter) {
        this.name = name;
        this.zoneCode = zoneCode;
        this.sortLetter = sortLetter;
    }

    public String getName() { return name; }
    public String getZoneCode() { return zoneCode; }
    public char getSortLetter() { return sortLetter; }
}
