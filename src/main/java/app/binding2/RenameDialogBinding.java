/*
 * Binds a DialogContentBean and a TextActionCallback presenter to a rename dialog layout.
 * setContent and setPresenter store their values and set bits in one long dirtyFlags, and
 * executeBindings then copies the content's texts, colours and visibility switches into the dialog
 * views. Edits in inputField flow back through fileNameCallback into content.fileName, and a click
 * handled as id 2 reads that name back and passes it to presenter.onTextInput, so the edited name
 * reaches the presenter through the content bean. The presenter is read only at click time, never
 * during executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.callbacks.TextActionCallback;
import app.dialog.BindingIds;
import callback.ClickListener;

import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.DialogContentBean;

public class RenameDialogBinding extends AbstractDialogBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views without a binding tag are located by id into slots 10 to 14 of the 15-slot array; slot
     * 0 holds the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.dialog_title_layout, 10);
        viewIdMap.put(R.id.content_layout, 11);
        viewIdMap.put(R.id.clear_text, 12);
        viewIdMap.put(R.id.line, 13);
        viewIdMap.put(R.id.line5, 14);
    }

    /**
     * executeBindings registers this on inputField during a full refresh; with no content set, the
     * typed name is dropped.
     */
    public InverseBindingListener fileNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text of inputField back into content.fileName
            String fileName = BindingAdapters.getText(RenameDialogBinding.this.inputField);

            DialogContentBean content = RenameDialogBinding.this.content;

            if (content != null) {
                content.setFileName(fileName);
            }
        }
    };

    /**
     * Bit 0x1 marks new content, 0x2 a new presenter and 0x4 a full refresh; higher bits are set
     * only on the local copy during a pass.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final ImageView titleImage;

    public final View.OnClickListener leftClickListener;

    public final View.OnClickListener rightClickListener;

    public RenameDialogBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }
    public RenameDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // bindings[0] becomes the root layout and bindings[2] the title image; the other slots go
        // to the base class.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.ProgressBar) bindings[9]
                , (android.widget.EditText) bindings[5]
        );
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.confirmText.setTag(null);
        this.cancelText.setTag(null);
        this.loadingLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleImage = (ImageView) bindings[2];
        this.titleImage.setTag(null);
        this.progressBar.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // listeners
        rightClickListener = new ClickListener(this, 2);
        leftClickListener = new ClickListener(this, 1);
        // Runs after the listeners exist because the first pass attaches them.
        invalidateAll();
    }
    @Override
    public void setPresenter(TextActionCallback Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }
    @Override
    public void setContent(DialogContentBean Content) {
        // Bit 0x1 drives every text, colour and visibility update in the next pass.
        this.content = Content;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.content);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceView, android.view.View view) {
        // Id 1 just calls presenter.onStart; id 2 needs both a presenter and content, otherwise
        // the click is dropped.
        switch(sourceView) {
            case 1: {
                TextActionCallback presenter = RenameDialogBinding.this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onStart();
                }
                break;
            }
            case 2: {
                DialogContentBean content = RenameDialogBinding.this.content;
                TextActionCallback presenter = RenameDialogBinding.this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // (presenter != null)  && (content != null)
                boolean presenterJavaLangObjectNullContentJavaLangObjectNull = false;
                // content.getFileName()
                java.lang.String contentGetFileName = null;
                // content != null
                boolean contentJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                contentJavaLangObjectNull = (content) != (null);
                // Example: a presenter is set but content is null, so this is false and
                // onTextInput is not called.
                presenterJavaLangObjectNullContentJavaLangObjectNull = (presenterJavaLangObjectNull) && (contentJavaLangObjectNull);
                if (presenterJavaLangObjectNullContentJavaLangObjectNull) {
                    contentGetFileName = content.getFileName();
                    presenter.onTextInput(contentGetFileName);
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        // Takes a snapshot of the dirty bits and clears them under the lock, so setters running
        // during the pass mark work for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DialogContentBean content = RenameDialogBinding.this.content;
        int leftBtnTextColor = 0;
        java.lang.String title = null;
        java.lang.String contentFileName = null;
        java.lang.String editTextHint = null;
        java.lang.String contentLeftBtnText = null;
        java.lang.String contentRightBtnText = null;
        // content.getContent()
        java.lang.String contentContent = null;
        int rightBtnTextColor = 0;
        int titleTextColor = 0;
        // content.getTitleTextColor() == 0
        boolean titleTextColorUnset = false;

        int loadingLayoutVisibility = 0;
        int cancelTextVisibility = 0;
        int titleImageVisibility = 0;
        int titleTextVisibility = 0;
        int confirmTextVisibility = 0;
        int progressBarVisibility = 0;

        // Mask 0x5 covers new content or a full refresh. With no content every flag stays false:
        // titleImage GONE, cancelText VISIBLE, titleText VISIBLE, progressBar GONE, confirmText
        // VISIBLE, loadingLayout GONE, and title colour 0 falls back to the resource colour.
        if ((dirtyFlags & 0x5L) != 0) {
                boolean contentIsTitleImageVisible = false;
                boolean contentIsLoadingVisible = false;
                boolean contentIsRenameEditVisible = false;

                if (content != null) {
                    leftBtnTextColor = content.getLeftBtnTextColor();
                    contentIsTitleImageVisible = content.isTitleImageVisible();
                    title = content.getTitle();
                    contentFileName = content.getFileName();
                    editTextHint = content.getEditTextHint();
                    rightBtnTextColor = content.getRightBtnTextColor();
                    titleTextColor = content.getTitleTextColor();
                    contentIsLoadingVisible = content.isLoadingVisible();
                    contentContent = content.getContent();
                    contentRightBtnText = content.getRightBtnText();
                    contentIsRenameEditVisible = content.isRenameEditVisible();
                    contentLeftBtnText = content.getLeftBtnText();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(contentIsTitleImageVisible) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(contentIsLoadingVisible) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(contentIsRenameEditVisible) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }

                // Each flag switches a pair of views opposite ways: a visible title image hides
                // cancelText, loading hides titleText and shows progressBar, and the rename-edit
                // state shows loadingLayout while hiding confirmText.
                titleImageVisibility = ((contentIsTitleImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                cancelTextVisibility = ((contentIsTitleImageVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Colour 0 counts as unset; any other value, such as 0xFF112233, is used as given.
                titleTextColorUnset = ((titleTextColor) == (0));
                titleTextVisibility = ((contentIsLoadingVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                progressBarVisibility = ((contentIsLoadingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                confirmTextVisibility = ((contentIsRenameEditVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                loadingLayoutVisibility = ((contentIsRenameEditVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if ((dirtyFlags & 0x5L) != 0) {
                if(titleTextColorUnset) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        int titleTextColorOrDefault = 0;
        // The resource colour is resolved through cancelText, the view that receives it.
        if ((dirtyFlags & 0x5L) != 0) {
                // an unset title colour falls back to @color/color_FF030303
                titleTextColorOrDefault = ((titleTextColorUnset) ? (getColorFromResource(this.cancelText, R.color.color_FF030303)) : (titleTextColor));
        }
        // On a full refresh only, this attaches both click listeners and the text watcher whose
        // inverse listener writes edits back into the content.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(rightClickListener);
            this.messageText.setOnClickListener(leftClickListener);
            BindingAdapters.setTextWatcher(this.inputField, null, null, null, fileNameCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The text views are filled from differently named fields: titleText shows the right
            // button text and colour, messageText the left button text and colour, confirmText the
            // content body and cancelText the title.
            BindingAdapters.setText(this.titleText, contentRightBtnText);
            this.titleText.setTextColor(rightBtnTextColor);
            this.titleText.setVisibility(titleTextVisibility);
            BindingAdapters.setText(this.messageText, contentLeftBtnText);
            this.messageText.setTextColor(leftBtnTextColor);
            BindingAdapters.setText(this.confirmText, contentContent);
            this.confirmText.setVisibility(confirmTextVisibility);
            BindingAdapters.setText(this.cancelText, title);
            this.cancelText.setTextColor(titleTextColorOrDefault);
            this.cancelText.setVisibility(cancelTextVisibility);
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
            this.titleImage.setVisibility(titleImageVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            // inputField is refilled from content.getFileName on every content change, and its
            // hint comes from the edit hint.
            BindingAdapters.setText(this.inputField, contentFileName);
            this.inputField.setHint(editTextHint);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the initial all-ones value, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 0x4 alone satisfies both the 0x4 and 0x5 checks, so everything
            // is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change ever reaches here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // All variable ids are refused; values are supplied through setContent and setPresenter.
        return false;
    }
}
