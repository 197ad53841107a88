/*
 * Keeps typed references to fourteen children of a three-step indicator. For each of the analyze,
 * summary and timeline steps there is a row, a dot, a check image and a text, plus two connector
 * views. bind finds each required child by id under a supplied root, stops at the first one
 * missing and reports it by resource name. The class has no inflate method, so the caller passes a
 * view that is already inflated and whose root is a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class StepIndicatorBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView stepAnalyzeCheckIv;

  public final View stepAnalyzeDot;

  public final LinearLayout stepAnalyzeRow;

  public final TextView stepAnalyzeTv;

  public final View stepConnector1;

  public final View stepConnector2;

  public final ImageView stepSummaryCheckIv;

  public final View stepSummaryDot;

  public final LinearLayout stepSummaryRow;

  public final TextView stepSummaryTv;

  public final ImageView stepTimelineCheckIv;

  public final View stepTimelineDot;

  public final LinearLayout stepTimelineRow;

  public final TextView stepTimelineTv;

  /**
   * Only stores the references. When reached through bind, none of them is null.
   */
  public StepIndicatorBinding(ConstraintLayout rootView, ImageView stepAnalyzeCheckIv,
      View stepAnalyzeDot, LinearLayout stepAnalyzeRow, TextView stepAnalyzeTv,
      View stepConnector1, View stepConnector2, ImageView stepSummaryCheckIv, View stepSummaryDot,
      LinearLayout stepSummaryRow, TextView stepSummaryTv, ImageView stepTimelineCheckIv,
      View stepTimelineDot, LinearLayout stepTimelineRow, TextView stepTimelineTv) {
    this.rootView = rootView;
    this.stepAnalyzeCheckIv = stepAnalyzeCheckIv;
    this.stepAnalyzeDot = stepAnalyzeDot;
    this.stepAnalyzeRow = stepAnalyzeRow;
    this.stepAnalyzeTv = stepAnalyzeTv;
    this.stepConnector1 = stepConnector1;
    this.stepConnector2 = stepConnector2;
    this.stepSummaryCheckIv = stepSummaryCheckIv;
    this.stepSummaryDot = stepSummaryDot;
    this.stepSummaryRow = stepSummaryRow;
    this.stepSummaryTv = stepSummaryTv;
    this.stepTimelineCheckIv = stepTimelineCheckIv;
    this.stepTimelineDot = stepTimelineDot;
    this.stepTimelineRow = stepTimelineRow;
    this.stepTimelineTv = stepTimelineTv;
  }

  /**
   * Returns the root that bind received, cast to ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the ids up in alphabetical order of their names, so when several are missing, the one
   * reported is the first in that order. A found view of the wrong type throws ClassCastException
   * at its cast.
   */
  public static StepIndicatorBinding bind(View rootView) {
    int id;
    // Each break leaves this block with id holding the id that was not found. The code after the
    // block uses it, and the return inside is skipped.
    missingId: {
      id = R.id.stepAnalyzeCheckIv;
      ImageView stepAnalyzeCheckIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepAnalyzeCheckIv == null) {
        break missingId;
      }
      id = R.id.stepAnalyzeDot;
      View stepAnalyzeDot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepAnalyzeDot == null) {
        break missingId;
      }
      id = R.id.stepAnalyzeRow;
      LinearLayout stepAnalyzeRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepAnalyzeRow == null) {
        break missingId;
      }
      id = R.id.stepAnalyzeTv;
      TextView stepAnalyzeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepAnalyzeTv == null) {
        break missingId;
      }
      // The two connectors and the three dots are fetched as plain Views, so any view type under
      // those ids is accepted.
      id = R.id.stepConnector1;
      View stepConnector1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepConnector1 == null) {
        break missingId;
      }
      id = R.id.stepConnector2;
      View stepConnector2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepConnector2 == null) {
        break missingId;
      }
      id = R.id.stepSummaryCheckIv;
      ImageView stepSummaryCheckIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepSummaryCheckIv == null) {
        break missingId;
      }
      id = R.id.stepSummaryDot;
      View stepSummaryDot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepSummaryDot == null) {
        break missingId;
      }
      id = R.id.stepSummaryRow;
      LinearLayout stepSummaryRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepSummaryRow == null) {
        break missingId;
      }
      id = R.id.stepSummaryTv;
      TextView stepSummaryTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepSummaryTv == null) {
        break missingId;
      }
      id = R.id.stepTimelineCheckIv;
      ImageView stepTimelineCheckIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepTimelineCheckIv == null) {
        break missingId;
      }
      id = R.id.stepTimelineDot;
      View stepTimelineDot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepTimelineDot == null) {
        break missingId;
      }
      id = R.id.stepTimelineRow;
      LinearLayout stepTimelineRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepTimelineRow == null) {
        break missingId;
      }
      id = R.id.stepTimelineTv;
      TextView stepTimelineTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepTimelineTv == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new StepIndicatorBinding((ConstraintLayout) rootView, stepAnalyzeCheckIv,
          stepAnalyzeDot, stepAnalyzeRow, stepAnalyzeTv, stepConnector1, stepConnector2,
          stepSummaryCheckIv, stepSummaryDot, stepSummaryRow, stepSummaryTv, stepTimelineCheckIv,
          stepTimelineDot, stepTimelineRow, stepTimelineTv);
    }
    // The message ends with the missing id's full resource name. An id that is not a known
    // resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
