package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared background executors; diskIO runs file and database work one task at a time. */
public final class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
