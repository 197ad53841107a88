/*
 * A closed set of detail page states: loading with an optional preview, success with prepared
 * data, an error with an optional message, or empty.
 */
package com.torrelia.care.viewer.msg.v4

/** 详情页页面状态。 */
sealed interface DetailUiState {
    data class Loading(val preview: DetailPreview? = null) : DetailUiState
    data class Success(val data: MessageDetailData) : DetailUiState
    data class Error(val message: String? = null) : DetailUiState
    data object Empty : DetailUiState
}
