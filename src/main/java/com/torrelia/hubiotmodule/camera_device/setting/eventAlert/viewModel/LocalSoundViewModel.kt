/*
 * Reads audio file paths from the device media store and publishes them as LocalSound lists
 * through a shared flow. A view calls handleEvent to start collecting, then sends an ActivityEvent
 * through onEvent, which runs loadSounds. The result reaches collectors via sendEvent. Because the
 * flow keeps no replay, an event emitted before handleEvent has started collecting is lost.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import sound.LocalSound

class LocalSoundViewModel: ViewModel() {

    private var soundList: ObservableArrayList<Any> = ObservableArrayList()

    private val eventFlow = MutableSharedFlow<SoundEvent>()
    val events: SharedFlow<SoundEvent> = eventFlow.asSharedFlow()
    /**
     * Every launched collector and emitter job; all run in viewModelScope and end when that scope
     * is cancelled.
     */
    private val jobs = ArrayList<Job>()

    fun onEvent(action: ViewEvent) {
        when (action) {
            is ViewEvent.ActivityEvent -> loadSounds(action.activity)
        }
    }

    /**
     * Runs the query synchronously on the caller's thread and keeps only paths ending in .mp3 or
     * .wav. For example, /music/a.b.mp3 is named a, the text before the first dot. A failing row
     * is skipped, and the list is still emitted, empty or partial, when the query or a row fails.
     */
    fun loadSounds(activity: Activity) {
        val localSounds: List<LocalSound> = ArrayList()
        try {
            val activity = WeakReference(activity).get() as Activity
            val contentResolver: ContentResolver = activity.contentResolver
            val selection = arrayOf(
                MediaStore.Audio.Media.DATA
            )
            val cursor: Cursor? = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection,
                null, null, null
            )
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                        // A missing DATA column gives index -1, so getString throws and the catch
                        // below skips the row.
                        val uri =
                            Uri.parse(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)))
                        uri?.run {
                            path
                            scheme
                            val scheme = toString()
                            if (!TextUtils.isEmpty(scheme) && (scheme.endsWith(".mp3") || scheme.endsWith(
                                    ".wav"
                                ))
                            ) {
                                val file = File(scheme)
                                file.name
                                toString()
                                val name =
                                    file.name.substring(0, file.name.indexOf("."))
                                toString()
                                (localSounds as ArrayList<LocalSound?>).add(
                                    LocalSound(
                                        name,
                                        this
                                    )
                                )
                            }
                        }
                        } catch (e: Exception) {
                        }
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
                // This closes the cursor if moving through it throws. Rows gathered before the failure
                // are still emitted.
                cursor?.close()
            }
        } catch (e: Exception) {
        }

        sendEvent(SoundEvent.SoundListEvent(localSounds))
    }

    /**
     * Each call adds another collector, so action runs once per registered handler for every
     * event.
     */
    fun handleEvent(action: (SoundEvent) -> Unit) {
        val job = viewModelScope.launch {
            eventFlow.collect { action.invoke(it) }
        }
        jobs.add(job)
    }

    /**
     * With collectors present, emit suspends until each has received the event; with none, the
     * event is dropped.
     */
    fun sendEvent(event: SoundEvent) {
        val job = viewModelScope.launch {
            eventFlow.emit(event)
        }
        jobs.add(job)
    }
}
