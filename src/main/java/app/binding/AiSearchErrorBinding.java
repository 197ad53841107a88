/*
 * Turns an inflated search-error layout into one holder of typed views: bind looks up the
 * description, title and retry views under the given root by id, in that order, and passes them
 * with the root to the constructor, whose fields never change afterwards. The first view that is
 * not found stops the search, and its resource name goes into a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

   public final class AiSearchErrorBinding implements androidx.viewbinding.ViewBinding {
     @NonNull
     public final ConstraintLayout rootView;

     @NonNull
     public final TextView descText;

     @NonNull
     public final TextView titleText;

     @NonNull
     public final TextView retryButton;

     public AiSearchErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
         @NonNull TextView titleText, @NonNull TextView retryButton) {
       this.rootView = rootView;
       this.descText = descText;
       this.titleText = titleText;
       this.retryButton = retryButton;
     }

     @Override
     @NonNull
     public ConstraintLayout getRoot() {
       return rootView;
     }

     @NonNull
     public static AiSearchErrorBinding bind(@NonNull View rootView) {
       int id;
       // Each failed lookup breaks out of this block to the shared error path below; id still
       // holds the id just tried, so the message names the view that is missing.
       missingId: {
         id = R.id.aiSearchErrorDescTv;
         TextView descText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (descText == null) {
           break missingId;
         }

         id = R.id.aiSearchErrorTitleTv;
         TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
           break missingId;
         }

         id = R.id.aiSearchRetryBtn;
         TextView retryButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (retryButton == null) {
           break missingId;
         }

         // The root is cast without a check, so a root of another type fails here with
         // ClassCastException.
         return new AiSearchErrorBinding((ConstraintLayout) rootView, descText, titleText,
             retryButton);
       }
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
   }
