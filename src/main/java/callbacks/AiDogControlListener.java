package callbacks;

/** Told that the robot dog's console was asked for. */
public interface AiDogControlListener {
    void onAiDogControl();
}
