/*
 * Maps a device list item layout to typed fields by id: bind finds thirteen child views under the
 * root, one after another, and passes them with the root to the constructor, where each is stored
 * once in a final field. The lookup order is fixed. The first view that is not found ends the
 * method with a NullPointerException giving that view's resource name, so later views are never
 * searched. The offline texts and real-image views are numbered 1 to 4 in their field names, four
 * of each.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.hm.base.R;

   public final class DeviceListItemBinding2 implements androidx.viewbinding.ViewBinding {
     @NonNull
     public final ConstraintLayout rootView;

     @NonNull
     public final View bottomLine;

     @NonNull
     public final TextView deviceNameText;

     @NonNull
     public final TextView offlineText1;

     @NonNull
     public final TextView offlineText2;

     @NonNull
     public final TextView offlineText3;

     @NonNull
     public final TextView offlineText4;

     @NonNull
     public final ImageView realImage1;

     @NonNull
     public final ImageView realImage2;

     @NonNull
     public final ImageView realImage3;

     @NonNull
     public final ImageView realImage4;

     @NonNull
     public final View headerView;

     @NonNull
     public final ImageView moreButton;

     /**
      * vLine is a ConstraintLayout Guideline, a helper that only positions other views and draws
      * nothing, yet bind still requires it to be present.
      */
     @NonNull
     public final Guideline vLine;

     /**
      * The TextView and ImageView parameters come in numbered runs of one type, so swapping, e.g.,
      * offlineText2 and offlineText3 at a call site compiles and silently mislabels them.
      */
     public DeviceListItemBinding2(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
          @NonNull TextView deviceNameText, @NonNull TextView offlineText1,
          @NonNull TextView offlineText2, @NonNull TextView offlineText3,
          @NonNull TextView offlineText4, @NonNull ImageView realImage1,
          @NonNull ImageView realImage2, @NonNull ImageView realImage3,
          @NonNull ImageView realImage4, @NonNull View headerView, @NonNull ImageView moreButton,
          @NonNull Guideline vLine) {
       this.rootView = rootView;
       this.bottomLine = bottomLine;
       this.deviceNameText = deviceNameText;
       this.offlineText1 = offlineText1;
       this.offlineText2 = offlineText2;
       this.offlineText3 = offlineText3;
       this.offlineText4 = offlineText4;
       this.realImage1 = realImage1;
       this.realImage2 = realImage2;
       this.realImage3 = realImage3;
       this.realImage4 = realImage4;
       this.headerView = headerView;
       this.moreButton = moreButton;
       this.vLine = vLine;
     }

     @Override
     @NonNull
     public ConstraintLayout getRoot() {
       return rootView;
     }

     @NonNull
     public static DeviceListItemBinding2 bind(@NonNull View rootView) {
       int id;
       // The labelled block gives all thirteen failures one exit; id is overwritten before each
       // lookup, so after a break it holds the id that failed.
       missingId: {
         // Only this id is read from com.hm.base.R. The rest come from com.torrelia.care.viewer.R,
         // so moving an id between modules means changing its qualifier here.
         id = R.id.bottomLine;
         // bottomLine and headerView are taken as plain View with no cast, so any widget type
         // satisfies them; every other lookup casts and throws ClassCastException if the layout
         // changes that widget's type.
         View bottomLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (bottomLine == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.deviceNameTv;
         TextView deviceNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (deviceNameText == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.deviceOfflineTv1;
         TextView offlineText1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (offlineText1 == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.deviceOfflineTv2;
         TextView offlineText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (offlineText2 == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.deviceOfflineTv3;
         TextView offlineText3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (offlineText3 == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.deviceOfflineTv4;
         TextView offlineText4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (offlineText4 == null) {
           break missingId;
         }

         // Images 1 to 4 are looked up only after all four offline texts succeed, so a missing
         // deviceRealIv1 is reported only when every offline text exists.
         id = com.torrelia.care.viewer.R.id.deviceRealIv1;
         ImageView realImage1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (realImage1 == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.deviceRealIv2;
         ImageView realImage2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (realImage2 == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.deviceRealIv3;
         ImageView realImage3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (realImage3 == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.deviceRealIv4;
         ImageView realImage4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (realImage4 == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.headerView;
         View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (headerView == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.moreBtn;
         ImageView moreButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (moreButton == null) {
           break missingId;
         }

         id = com.torrelia.care.viewer.R.id.vLine;
         Guideline vLine = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
         if (vLine == null) {
           break missingId;
         }

         // Reached only when all thirteen lookups found a view; the root is cast without a check
         // and must be a ConstraintLayout.
         return new DeviceListItemBinding2((ConstraintLayout) rootView, bottomLine, deviceNameText,
             offlineText1, offlineText2, offlineText3, offlineText4, realImage1, realImage2,
             realImage3, realImage4, headerView, moreButton, vLine);
       }
       // getResourceName turns the int id into a package:type/entry string using the root's
       // resources, and it throws Resources.NotFoundException if the id is unknown there.
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
   }
