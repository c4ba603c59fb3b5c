package app.download

import android.content.Context
import com.lorradex.ob.Downloader

/** A download row's task action: the activity it runs in and the task it acts on (m_2 kind 2 resumes it). */
class DeleteTaskClickListener(val activity: Context, val info: Downloader.Task)
