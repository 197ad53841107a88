package app.wheel;

/** The items of a wheel, by position. */
public interface WheelDataSource {
    Object getItem(int index);

    int getItemCount();
}
