/*
 * Mutable holder for one string, read and written through its accessors.
 */
package app.model;

public final class TextHolder {
   public String value;

   public final String getValue() {
      return this.value;
   }

   public final void setValue(String value) {
      this.value = value;
   }
}
