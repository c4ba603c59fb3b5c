/*
 * Stand-in for the phone's own parts, played for the console and the tests: its media store (the
 * gallery that pickers query, a SQLite table of the pictures given to it), its camera app (answers
 * ACTION_IMAGE_CAPTURE with the picture it was given), its camera's video (the clip it was given,
 * recorded into CameraX's running recording), its location fix and its geocoder. It answers only
 * from what it was given; the app's code never sees it except through the platform's own calls.
 */
package com.welronix.dmg.devtools

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class Device {
    private val app get() = RuntimeEnvironment.getApplication()
    private val media: DeviceMediaStore = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)

    /** The picture the camera app takes next; none makes it answer RESULT_CANCELED. */
    var cameraPicture: File? = null

    /** The clip the camera records next; none leaves a take with no data. */
    var videoClip: File? = null
    private var recorded: Any? = null

    init {
        DeviceGeocoder.addresses.clear()
        DeviceRecorder.started = null
        // The camera app, so that a picture request resolves as on a phone.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "com.android.camera.Camera" }
        })
    }

    /** Copies [file] into the device's pictures and lists it in the media store. */
    fun addPhoto(file: File): Uri {
        require(file.isFile) { "no file $file" }
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).resolve("Camera").apply { mkdirs() }
        val copy = dir.resolve(file.name)
        file.copyTo(copy, overwrite = true)
        return media.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply { put(MediaStore.MediaColumns.DATA, copy.path) })
    }

    /** Answers a picture request as a camera app does: the result code and data for [request]. */
    fun takePicture(request: Intent): Pair<Int, Intent?> {
        val picture = cameraPicture ?: return Activity.RESULT_CANCELED to null
        @Suppress("DEPRECATION")
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            ?: return Activity.RESULT_OK to Intent().putExtra("data", BitmapFactory.decodeFile(picture.path))
        app.contentResolver.openOutputStream(output)!!.use { out -> picture.inputStream().use { it.copyTo(out) } }
        if (output.authority == MediaStore.AUTHORITY) media.update(output, ContentValues(), null, null)
        return Activity.RESULT_OK to Intent()
    }

    /**
     * Writes [videoClip] into the output file of the recording that the app's CameraX Recorder is
     * running, once a recording, as the camera's frames would be.
     */
    fun recordVideo() {
        val clip = videoClip ?: return
        val recorder = DeviceRecorder.started ?: return
        fun read(name: String) = Recorder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(recorder)
        val record = read("mInProgressRecording") ?: read("mActiveRecordingRecord") ?: read("mPendingRecordingRecord") ?: return
        if (record === recorded) return
        recorded = record
        val options = Class.forName("androidx.camera.video.Recorder\$RecordingRecord").getDeclaredMethod("getOutputOptions")
            .apply { isAccessible = true }.invoke(record)
        (options as? FileOutputOptions)?.file?.let { clip.copyTo(it, overwrite = true) }
    }

    /**
     * Sets the last known fix of the device's location providers, and the address (PROVINCE, CITY)
     * that its geocoder answers for that fix; without them it answers none.
     */
    fun setLocation(lat: Double, lon: Double, province: String? = null, city: String? = null) {
        if (province == null) DeviceGeocoder.addresses.remove(lat to lon)
        else DeviceGeocoder.addresses[lat to lon] = Address(Locale.CHINA).apply {
            adminArea = province
            locality = city
        }
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val manager = shadowOf(lm)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (!lm.isProviderEnabled(provider)) manager.setProviderEnabled(provider, true)
            manager.simulateLocation(Location(provider).apply {
                latitude = lat
                longitude = lon
                accuracy = 10f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
        }
    }
}

/**
 * The media store: one table of files with the MediaStore columns pickers read, queried with the
 * caller's own selection, order and limit; a row's content Uri opens its file.
 */
class DeviceMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    private lateinit var columns: Set<String>

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT, media_type INTEGER, " +
                "width INTEGER, height INTEGER, duration INTEGER DEFAULT 0, _size INTEGER, orientation INTEGER DEFAULT 0, " +
                "_display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, " +
                "date_added INTEGER, date_modified INTEGER, datetaken INTEGER, is_pending INTEGER DEFAULT 0)",
        )
        columns = db.rawQuery("SELECT * FROM files LIMIT 0", null).use { it.columnNames.toSet() }
        return true
    }

    /** A row's id when [uri] names one (…/media/ID), else null. */
    private fun rowId(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> {
        val id = rowId(uri) ?: return selection to args
        return (if (selection.isNullOrBlank()) "_id=?" else "($selection) AND _id=?") to ((args ?: emptyArray()) + id.toString())
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? =
        query(uri, projection, Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
        }, null)

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor? {
        // Thumbnails, audio and the like have no table here.
        if (uri.pathSegments.none { it == "file" || it == "media" }) return null
        val args = queryArgs ?: Bundle.EMPTY
        val (selection, selectionArgs) = where(uri, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS))
        val limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)
            ?: args.getInt(ContentResolver.QUERY_ARG_LIMIT, -1).takeIf { it >= 0 }?.let { "$it offset ${args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)}" }
        return db.query("files", projection, selection, selectionArgs, null, null, args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
            .apply { setNotificationUri(context!!.contentResolver, uri) }
    }

    override fun getType(uri: Uri): String? =
        rowId(uri)?.let { id -> db.rawQuery("SELECT mime_type FROM files WHERE _id=?", arrayOf(id.toString())).use { if (it.moveToFirst()) it.getString(0) else null } }

    /** A new row; its file is [MediaStore.MediaColumns.DATA] when given, else a new one under DCIM. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val file = File(row.getAsString(MediaStore.MediaColumns.DATA) ?: run {
            val folder = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_DCIM
            val name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "IMG_${System.currentTimeMillis()}.jpg"
            Environment.getExternalStorageDirectory().resolve(folder).apply { mkdirs() }.resolve(name).path
        })
        row.put(MediaStore.MediaColumns.DATA, file.path)
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        if (!row.containsKey(MediaStore.MediaColumns.MIME_TYPE)) row.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg")
        val mime = row.getAsString(MediaStore.MediaColumns.MIME_TYPE)
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, when {
            mime.startsWith("video/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            mime.startsWith("audio/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            else -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        })
        row.put("bucket_id", file.parentFile!!.path.lowercase().hashCode())
        row.put("bucket_display_name", file.parentFile!!.name)
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        row.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        row.keySet().toList().forEach { if (it !in columns) row.remove(it) }
        val id = db.insert("files", null, row)
        scan(id)
        val base = if (mime.startsWith("video/")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return ContentUris.withAppendedId(base, id).also { context!!.contentResolver.notifyChange(it, null) }
    }

    /** Reads a row's file again for its size, dimensions and date (as the media scanner does). */
    private fun scan(id: Long) {
        val path = db.rawQuery("SELECT _data FROM files WHERE _id=?", arrayOf(id.toString())).use { it.moveToFirst(); it.getString(0) }
        val file = File(path)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (file.isFile) BitmapFactory.decodeFile(path, bounds)
        db.update("files", ContentValues().apply {
            put(MediaStore.MediaColumns.SIZE, file.length())
            put(MediaStore.MediaColumns.WIDTH, maxOf(bounds.outWidth, 0))
            put(MediaStore.MediaColumns.HEIGHT, maxOf(bounds.outHeight, 0))
            put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000)
        }, "_id=?", arrayOf(id.toString()))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        val ids = db.query("files", arrayOf("_id"), where, args, null, null, null).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        if (values != null && values.size() > 0) db.update("files", values, where, args)
        ids.forEach(::scan)
        return ids.size
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        db.query("files", arrayOf("_data"), where, args, null, null, null).use { c -> while (c.moveToNext()) File(c.getString(0)).delete() }
        return db.delete("files", where, args)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = rowId(uri)?.let { id -> db.rawQuery("SELECT _data FROM files WHERE _id=?", arrayOf(id.toString())).use { if (it.moveToFirst()) it.getString(0) else null } }
            ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }
}

/** The device's geocoder: answers a fix with the address the device was given for it, else with none. */
@Implements(Geocoder::class)
class DeviceGeocoder {
    companion object {
        val addresses = ConcurrentHashMap<Pair<Double, Double>, Address>()

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(addresses[latitude to longitude]).take(maxResults)
}

/** The camera's side of CameraX's Recorder: notes the Recorder that starts a recording, which the camera then records into. */
@Implements(Recorder::class)
class DeviceRecorder {
    @RealObject
    private lateinit var recorder: Recorder

    companion object {
        @Volatile
        var started: Recorder? = null
    }

    @Implementation
    fun start(pending: PendingRecording): Recording {
        started = recorder
        return Shadow.directlyOn(recorder, Recorder::class.java, "start", ClassParameter.from(PendingRecording::class.java, pending))
    }
}

/** The activity manager's part of finishAffinity: the activity notes it, and the driver closes the task below it. */
@Implements(Activity::class)
class TaskShadowActivity : ShadowActivity() {
    var finishedAffinity = false

    @Implementation
    override fun finishAffinity() {
        finishedAffinity = true
        super.finishAffinity()
    }
}
