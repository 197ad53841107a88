package retry;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Sends a request again, up to twice more, when it fails with an I/O error or a 5xx answer. */
public class RetryInterceptor implements Interceptor {

    private static final int MAX_RETRIES = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException lastError = null;
        for (int attempt = 0; attempt <= MAX_RETRIES; attempt++) {
            try {
                Response response = chain.proceed(chain.request());
                if (response.code() < 500 || attempt == MAX_RETRIES) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                lastError = e;
            }
        }
        throw lastError != null ? lastError : new IOException("request failed");
    }
}
