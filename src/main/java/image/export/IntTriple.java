/*
 * Value type for three ints with field-by-field equality and a 31-based hash. The fields are
 * public and mutable, so changing one after use as a hash key breaks lookups.
 */
package image.export;

public class IntTriple {
  public int first;
  public int second;
  public int third;

  public IntTriple(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    IntTriple intTriple = (IntTriple) o;
    if (first != intTriple.first) return false;
    if (second != intTriple.second) return false;
    return third == intTriple.third;
  }

  @Override
  public int hashCode() {
    // Example: (1, 2, 3) hashes to (1*31 + 2)*31 + 3 = 1026.
    int result = first;
    result = 31 * result + second;
    result = 31 * result + third;
    return result;
  }
}
