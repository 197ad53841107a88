/*
 * Abstract base of the package price binding, holding the price layout's views that have ids as
 * public final fields. A subclass finds the views and passes them to the constructor along with
 * the count of observed fields. The constructor forwards the component, the root and the count to
 * ViewDataBinding and stores each view once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.torrelia.care.viewer.R;

/** Base of PackagePriceBinding: holds the views its layout declares with ids. */
public abstract class PackagePriceBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final View bottomFlag;
    @androidx.annotation.NonNull
    public final ImageView dCloseIv;
    @androidx.annotation.NonNull
    public final TextView originPriceTv;
    @androidx.annotation.NonNull
    public final TextView packagePriceUnitTv;
    @androidx.annotation.NonNull
    public final ConstraintLayout priceCl;
    @androidx.annotation.NonNull
    public final ConstraintLayout salePriceCl;
    @androidx.annotation.NonNull
    public final TextView salePriceTv;
    @androidx.annotation.NonNull
    public final TextView symbolTv;
    @androidx.annotation.NonNull
    public final View topFlag;

    /**
     * The parameters come in alphabetical order of field name and each is stored unchanged, so a
     * subclass must pass them in that same order. Swapping two views of the same type would
     * compile but bind the wrong view.
     */
    protected PackagePriceBindingBase(Object bindingComponent, View root, int localFieldCount, View bottomFlag, ImageView dCloseIv, TextView originPriceTv, TextView packagePriceUnitTv, ConstraintLayout priceCl, ConstraintLayout salePriceCl, TextView salePriceTv, TextView symbolTv, View topFlag) {
        super(bindingComponent, root, localFieldCount);
        this.bottomFlag = bottomFlag;
        this.dCloseIv = dCloseIv;
        this.originPriceTv = originPriceTv;
        this.packagePriceUnitTv = packagePriceUnitTv;
        this.priceCl = priceCl;
        this.salePriceCl = salePriceCl;
        this.salePriceTv = salePriceTv;
        this.symbolTv = symbolTv;
        this.topFlag = topFlag;
    }
}
