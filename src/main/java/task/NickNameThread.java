package task;

/** Background thread that saves a nickname. */
public class NickNameThread extends Thread {
}
