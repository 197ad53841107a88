/*
 * Wraps the views of a detection list row: bind finds the check-box image, the detection image and
 * the detection text beneath the root by id, then hands them, with the root, to the constructor.
 * Lookups go in that fixed order, and the first one that returns null ends bind with a
 * NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

   public final class DetectItemBinding implements androidx.viewbinding.ViewBinding {
     @NonNull
     public final ConstraintLayout rootView;

     @NonNull
     public final ImageView checkBox;

     @NonNull
     public final ImageView detectImage;

     @NonNull
     public final TextView detectText;

     public DetectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkBox,
         @NonNull ImageView detectImage, @NonNull TextView detectText) {
       this.rootView = rootView;
       this.checkBox = checkBox;
       this.detectImage = detectImage;
       this.detectText = detectText;
     }

     @Override
     @NonNull
     public ConstraintLayout getRoot() {
       return rootView;
     }

     @NonNull
     public static DetectItemBinding bind(@NonNull View rootView) {
       int id;
       // id is reassigned before every lookup, so after any break it names exactly the absent
       // view; e.g. if detectIv is missing, the message gives the resource name of detectIv, not
       // checkBoxIv.
       missingId: {
         id = R.id.checkBoxIv;
         ImageView checkBox = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (checkBox == null) {
           break missingId;
         }

         id = R.id.detectIv;
         ImageView detectImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (detectImage == null) {
           break missingId;
         }

         id = R.id.detectTv;
         TextView detectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (detectText == null) {
           break missingId;
         }

         // Reached only when all three lookups succeed; the unchecked cast requires the root to be
         // a ConstraintLayout.
         return new DetectItemBinding((ConstraintLayout) rootView, checkBox, detectImage,
             detectText);
       }
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
   }
