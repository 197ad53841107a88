/*
 * Declares the views and two binding variables of a preset-position layout for data binding. The
 * concrete subclass stores every view through the constructor in a final field, and the view model
 * and preset fragment arrive later through the abstract setters it implements. toolbarLayout and
 * detailPanel hold the bindings of nested layouts, not views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;

   public abstract class PresetPositionBinding extends ViewDataBinding {
     @NonNull
     public final RecyclerView positionList;

     @NonNull
     public final View emptyView;

     @NonNull
     public final AppCompatImageView addImage;

     @NonNull
     public final PresetPositionBinding3 toolbarLayout;

     @NonNull
     public final PresetPositionBinding4 detailPanel;

     @NonNull
     public final AppCompatImageView closeImage;

     /**
      * A ConstraintLayout Group changes the visibility of all the views it references together, so
      * setting contentGroup's visibility overrides the visibility set on each of them.
      */
     @NonNull
     public final Group contentGroup;

     @NonNull
     public final RecyclerView presetList;

     @NonNull
     public final AppCompatTextView titleText;

     @NonNull
     public final AppCompatImageView helpImage;

     @NonNull
     public final ScrollView scrollView;

     @NonNull
     public final RelativeLayout headerLayout;

     /**
      * Both variables start null; writing these fields directly bypasses the setters below.
      */
     public PresetPositionViewModle viewModel;

     public PresetFragment presetData;

     /**
      * positionList and presetList are both RecyclerView, and addImage, closeImage and helpImage
      * are all AppCompatImageView, so argument order alone separates them.
      */
     public PresetPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
         RecyclerView positionList, View emptyView, AppCompatImageView addImage,
         PresetPositionBinding3 toolbarLayout, PresetPositionBinding4 detailPanel,
         AppCompatImageView closeImage, Group contentGroup, RecyclerView presetList,
         AppCompatTextView titleText, AppCompatImageView helpImage, ScrollView scrollView,
         RelativeLayout headerLayout) {
       super(_bindingComponent, _root, _localFieldCount);
       this.positionList = positionList;
       this.emptyView = emptyView;
       this.addImage = addImage;
       this.toolbarLayout = toolbarLayout;
       this.detailPanel = detailPanel;
       this.closeImage = closeImage;
       this.contentGroup = contentGroup;
       this.presetList = presetList;
       this.titleText = titleText;
       this.helpImage = helpImage;
       this.scrollView = scrollView;
       this.headerLayout = headerLayout;
     }

     /**
      * Implemented by the concrete binding; null is allowed, per the annotation.
      */
     public abstract void setViewModel(@Nullable PresetPositionViewModle viewModel);

     public abstract void setPresetData(@Nullable PresetFragment presetData);
   }
