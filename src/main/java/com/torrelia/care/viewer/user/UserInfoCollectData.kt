/*
 * Immutable value holding an id, title and description, with data-class equality.
 */
package com.torrelia.care.viewer.user

data class UserInfoCollectData(val id: Int, val title: String, val desc: String)
