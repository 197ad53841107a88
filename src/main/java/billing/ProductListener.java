package billing;

import com.torrelia.care.viewer.JsBridge.bean.GooglePlayInfo;

import java.util.List;

/** Receives the store's price list for a product query. */
public interface ProductListener {
    void onProductList(List<GooglePlayInfo> products);
}
