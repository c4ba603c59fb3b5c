/*
 * Bundles several unrelated jobs into one task object whose int kind, fixed at construction,
 * decides what the untyped fields state, holder and source contain and which branch each method
 * takes. Each constructor sets kind and fills the fields with matching objects, so a method only
 * works on an instance built for a kind it handles; otherwise its casts throw ClassCastException.
 * Kinds 9 to 13 and the default of run start ad loads, kinds 1 to 3 feed image decoding and type
 * detection, kind 0 reports a single result to a websocket through a latch, and kind 7 renders a
 * linked chain of entries as text.
 */
package com.netease.yunxin.artemis.ArtemisTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.i_2;

import adloader.ActionLoader;
import adloader.AdUtils;
import adloader.BannerAdWrapper;
import adloader.BannerLoader;
import adloader.DelayedTask;
import adloader.DrawLoader;
import adloader.ExpressLoader;
import adloader.FeedLoader;
import adloader.InterstitialLoader;
import adloader.MainThreadExecutor;
import adloader.NativeLoader;
import adloader.RewardCallback;
import adloader.RewardLoader;
import adloader.SplashLoader;

import app.common.AppUtils;

import app.core.TaggedHolder;

import decode.EncodeOptions;
import decode.ImageParser;

import dynamic.DynamicViewHolder;

import engine.ImageReference;
import engine.ResourceHolder;
import engine.ResourceListener;

import feed.FeedAdListener;

import format.FileUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import imaging.BitmapWrapper;
import imaging.RewindableStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import model.EntryPair;

import owner.TaskOwner;

import pool.BitmapCallback;
import pool.CheckRequest;

import app.privacy.PrivacySettings;

import request.AdRequest;
import request.AdSlotBean;
import request.MediaSlot;
import request.SlotRequest;
import request.TemplateSlot;

import shape.ListSource;

import target.ResourceTarget;

import transcode.BitmapTranscoder;
import transcode.DrawableTranscoder;
import transcode.ResourceTranscoder;

import util.ByteBufferInputStream;
import util.GifWriter;
import util.Preconditions;
import util.ResourceSource;

import value.ValueSource;

/**
 * Multi-purpose task; {@link #kind} selects what the shared fields hold and how each method behaves.
 */
public final class ArtemisWorker implements ResourceTranscoder, DynamicViewHolder {

    /**
     * Chosen once per instance and read by every switch below; the constructor used decides it,
     * for example 0 for the websocket reporter, 2 or 3 for stream or descriptor decoding, and 7
     * for the named text builder.
     */
    public final int kind;
    /**
     * These three slots change meaning with kind, and the same role moves between slots: the
     * parser list is source in kind 2 but holder in kind 3, so check the matching constructor
     * before casting.
     */
    public Object holder;
    public Object state;
    public Object source;

    public ArtemisWorker () {
        this.kind = 16;
    }

    /**
     * Picks a transcoder by the runtime type of the drawable. A BitmapDrawable has its bitmap
     * wrapped with the callback in state and passed to the transcoder in holder. A
     * GifDrawableHolder goes unchanged to the transcoder in source. Any other drawable yields
     * null, so callers must handle a null result.
     */
    @Override
    public ImageReference transcode (ImageReference resource, EncodeOptions options) {
        Drawable drawable = (Drawable) resource.get();

        if (drawable instanceof BitmapDrawable) {
            resource = ((BitmapTranscoder) this.holder).transcode(BitmapWrapper.wrap(((BitmapDrawable) drawable).getBitmap(), (BitmapCallback) this.state), options);
        } else if (drawable instanceof GifDrawable) {
            resource = ((DrawableTranscoder) this.source).transcode(resource, options);
        } else {
            resource = null;
        }

        return resource;
    }

    @Override
    public void run () {
        // Each ad kind follows the same steps: build a loader from the request in source, push the
        // privacy extras, then either post the work to the main thread when the loader needs
        // bidding or is flagged immediate, or load directly on the calling thread. The Context
        // sits in state for kinds 9, 10 and 13 but in holder for 11, 12 and the default.
        switch (this.kind) {
            case 9: {
                AdRequest request = (AdRequest) this.source;
                InterstitialLoader interstitialLoader = new InterstitialLoader(request);
                Context context = (Context) this.state;
                PrivacySettings settings = (PrivacySettings) this.holder;

                // Without a context, the request is failed with code 80001 instead of loading.
                // settings is used directly through getExtraMap, so holder must already hold a
                // PrivacySettings.
                if (context != null) {
                    AdUtils.applyExtras(settings.getExtraMap(), true);
                    interstitialLoader.settings = settings;
                    interstitialLoader.slotId = request.getSlotId();

                    // The assignment inside the condition stores the bidding decision on the
                    // loader before branching, so the posted BannerAdWrapper and the direct load
                    // both see the same flag.
                    if (interstitialLoader.needsBidding = AdUtils.isBiddingRequired(request, settings)) {
                        MainThreadExecutor.post(new BannerAdWrapper(interstitialLoader, settings, context));
                        return;
                    }

                    interstitialLoader.load(settings, context);
                    return;
                }

                request.onError(80001, "context is null or adSlotValueSet is null");
                return;
            }
            case 10: {
                AdSlotBean slotBean = (AdSlotBean) this.source;
                final DrawLoader drawLoader = new DrawLoader(slotBean);
                final Context context = (Context) this.state;
                PrivacySettings settings = (PrivacySettings) this.holder;

                // Unlike kind 9, this branch does no null check on context, so state must hold a
                // Context before run is called.
                AdUtils.applyExtras(settings.getExtraMap(), true);

                if (drawLoader.needsBidding = AdUtils.isBiddingRequired(slotBean, settings)) {
                    MainThreadExecutor.post(new FeedLoader(settings, context, drawLoader));
                    return;
                }

                drawLoader.load(settings, context.getApplicationContext());
                return;
            }
            case 11: {
                PrivacySettings settings = (PrivacySettings) this.state;
                SlotRequest slotRequest = (SlotRequest) this.source;
                final RewardCallback rewardCallback = new RewardCallback(settings, slotRequest.getSlotId(), slotRequest);
                Object context = this.holder;

                AdUtils.applyExtras(settings.getExtraMap(), true);

                // immediate is read right after the callback is built. When it is set, loading is
                // handed to the main thread through ActionLoader; otherwise it runs on the current
                // thread.
                if (rewardCallback.immediate) {
                    MainThreadExecutor.post(new ActionLoader(0, rewardCallback, (Context) context));
                    return;
                }

                rewardCallback.load((Context) context);
                return;
            }
            case 12: {
                PrivacySettings settings = (PrivacySettings) this.state;
                MediaSlot mediaSlot = (MediaSlot) this.source;
                final RewardLoader rewardLoader = new RewardLoader(settings, mediaSlot.getSlotId(), mediaSlot);
                Object context = this.holder;

                AdUtils.applyExtras(settings.getExtraMap(), true);

                if (rewardLoader.immediate) {
                    MainThreadExecutor.post(new DelayedTask(0, rewardLoader, (Context) context));
                    return;
                }

                rewardLoader.load((Context) context);
                return;
            }
            case 13: {
                AdSlotBean slotBean = (AdSlotBean) this.source;
                final SplashLoader splashLoader = new SplashLoader(slotBean);
                Context context = (Context) this.state;
                PrivacySettings settings = (PrivacySettings) this.holder;

                AdUtils.applyExtras(settings.getExtraMap(), true);
                // Only a weak reference to the application context is kept on the loader, so the
                // loader does not hold the caller's context alive.
                splashLoader.contextRef = new WeakReference<>(context.getApplicationContext());
                splashLoader.needsBidding = AdUtils.isBiddingRequired(slotBean, settings);

                if (splashLoader.needsBidding) {
                    MainThreadExecutor.post(new BannerLoader(splashLoader, context, settings));
                    return;
                }

                splashLoader.load(settings, context);
                return;
            }
            // Any kind without its own case, including kinds built for decoding, lands here and is
            // treated as a native template request.
            default: {
                PrivacySettings settings = (PrivacySettings) this.state;
                TemplateSlot adSlot = (TemplateSlot) this.source;
                final NativeLoader nativeLoader = new NativeLoader(settings, adSlot.getSlotId(), adSlot);
                Context context = (Context) this.holder;

                AdUtils.applyExtras(settings.getExtraMap(), true);

                if (nativeLoader.immediate) {
                    MainThreadExecutor.post(new ExpressLoader(0, nativeLoader, context.getApplicationContext()));
                    return;
                }

                nativeLoader.load(context.getApplicationContext());
            }
        }
    }

    /**
     * Decodes from whichever input the kind holds. Kind 1 rewinds the ByteBuffer in state and
     * reads it as a stream, kind 2 resets the rewindable stream, and any other kind decodes
     * straight from the file descriptor reached through source. options is passed through, so
     * options set for bounds only yield null with the sizes filled in.
     */
    public Bitmap decode (BitmapFactory.Options options) {
        Bitmap bitmap;

        switch (this.kind) {
            case 1:
                ByteBuffer byteBuffer = GifWriter.rewind((ByteBuffer) this.state);

                bitmap = BitmapFactory.decodeStream(new ByteBufferInputStream(byteBuffer), null, options);
                break;
            case 2:
                RewindableStream stream = (RewindableStream) ((i_2) this.state).b;

                // Resetting is needed because any earlier read of this same stream, such as the
                // one in getImageType, has moved it forward; without the reset, decoding would
                // start past the header bytes.
                stream.reset();
                bitmap = BitmapFactory.decodeStream(stream, null, options);
                break;
            default:
                bitmap = BitmapFactory.decodeFileDescriptor(((i_2) this.source).e().getFileDescriptor(), null, options);
        }

        return bitmap;
    }

    /**
     * Asks the registered parsers for the image type of the held input and returns UNKNOWN when
     * none recognises it.
     */
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 2: {
                List list = (List) this.source;

                RewindableStream stream = (RewindableStream) ((i_2) this.state).b;
                // The shared stream is rewound before sniffing so the parsers see the first bytes,
                // and the CheckRequest in holder goes along with the read.
                stream.reset();

                ImageHeaderParser.ImageType type = FileUtils.getTypeFromStream(list, stream, (CheckRequest) this.holder);
                return type;
            }
            case 1: {
                ImageHeaderParser.ImageType imageType = FileUtils.getTypeFromBuffer(GifWriter.rewind((ByteBuffer) this.state),
                        (List) this.holder);
                return imageType;
            }
            // For descriptor input, each parser gets a fresh FileInputStream wrapped in a
            // RewindableStream, and the first parser returning something other than UNKNOWN wins.
            // For example, with parsers [p1, p2] where p1 answers UNKNOWN and p2 answers JPEG, two
            // streams are opened and JPEG is returned.
            default: {
                List parsers = (List) this.holder;
                i_2 descriptorSource = (i_2) this.source;
                CheckRequest byteArrayPool = (CheckRequest) this.state;
                for (int i = 0, size = parsers.size(); i < size; i++) {
                    final ImageParser imageParser = (ImageParser) parsers.get(i);
                    RewindableStream stream = null;
                    try {
                        final FileInputStream inputStream = new FileInputStream(descriptorSource.e().getFileDescriptor());
                        stream = new RewindableStream(inputStream, byteArrayPool);
                        ImageHeaderParser.ImageType type = imageParser.getType(stream);

                        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                            return type;
                        }
                    }
                    finally {
                        // The wrapper is released even when a parser throws, before the exception
                        // propagates.
                        if (stream != null)
                            stream.release();
                        descriptorSource.e();
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    private void clearCache () {}

    /**
     * Publishes one outcome to the websocket of a kind 0 worker and wakes whoever waits on the
     * latch. The compare-and-set on state lets only the first caller write mCode and rawData;
     * later calls do nothing, whatever their result. A success stores 0 regardless of code, and a
     * failure stores the given code.
     */
    public static void finishWithResult(ArtemisWorker artemisWorker, int code, boolean success, String message, List list) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) artemisWorker.state;
        CountDownLatch countDownLatch = (CountDownLatch) artemisWorker.holder;
        YXArtemisWebsocket yXArtemisWebsocket = (YXArtemisWebsocket) artemisWorker.source;

        // Only the first result is reported
        if (atomicBoolean.compareAndSet(false, true)) {
            try {
                // A notifyResult line with the current time in milliseconds is appended before
                // joining, so rawData always ends with this message; list must be mutable.
                list.add("notifyResult " + message+" "+ new Date().getTime());
                String rawData = AppUtils.join(list);
                if (success) {
                    yXArtemisWebsocket.mCode = 0;
                } else {
                    yXArtemisWebsocket.mCode = code;
                }

                yXArtemisWebsocket.rawData = rawData;
                countDownLatch.countDown();
            } catch (Throwable th) {
                yXArtemisWebsocket.mCode = -101;
                yXArtemisWebsocket.rawData = "notifyResult error";

                countDownLatch.countDown();
            }
        }
    }

    private void clearState() {}

    @Override
    public String toString() {
        // Only kind 7 has its own text: the name held in state, followed by the chain's values in
        // braces.
        switch (this.kind) {
            case 7:
                StringBuilder stringBuilder = new StringBuilder(32);

                String str = (String) this.state;
                stringBuilder.append(str);
                stringBuilder.append('{');

                // Printing starts from the secondary of the head held in holder, so the head
                // itself is never printed.
                TaggedHolder entry = (TaggedHolder) ((TaggedHolder) this.holder).secondary;
                String separator = "";

                while (entry != null) {
                    Object value = entry.primary;

                    stringBuilder.append(separator);

                    // Arrays are wrapped in a one-element Object array so deepToString prints
                    // their nested contents, and the outer brackets are then cut off. For example,
                    // an int array {1, 2} gives "[[1, 2]]", and "[1, 2]" is appended.
                    if (value != null && value.getClass().isArray()) {
                        str = Arrays.deepToString(new Object[]{value});
                        stringBuilder.append(str, 1, str.length() - 1);
                    } else {
                        stringBuilder.append(value);
                    }

                    entry = (TaggedHolder) entry.secondary;
                    // The separator is empty before the first value and a comma afterwards, giving
                    // output such as name{a, b}.
                    separator = ", ";
                }

                stringBuilder.append('}');
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The generic constructor. The caller must supply objects that match the casts in the branch
     * kind selects, for example AdRequest, Context and PrivacySettings as source, state and holder
     * for kind 9.
     */
    public ArtemisWorker (int kind, Object state, Object holder, Object source) {
        this.kind = kind;
        this.state = state;
        this.holder = holder;
        this.source = source;
    }

    /**
     * Puts the owner in source. Its argument order differs from the other generic constructor:
     * kind comes last and holder comes third.
     */
    public ArtemisWorker (TaskOwner owner, Object state, Object holder, int kind) {
        this.kind = kind;
        this.source = owner;
        this.state = state;
        this.holder = holder;
    }

    /**
     * For kind 4, each EntryPair adds a FeedAdListener over its list source's items to state and
     * one created value to holder, so both lists line up by index with entries.
     */
    public ArtemisWorker (List entries) {
        this.kind = 4;
        this.source = entries;
        this.state = new ArrayList<>(entries.size());
        this.holder = new ArrayList<>(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            ArrayList wrappers = (ArrayList) this.state;
            ListSource listSource = ((EntryPair) entries.get(i)).listSource;
            wrappers.add(new FeedAdListener((List) listSource.items));
            ValueSource valueSource = ((EntryPair) entries.get(i)).valueSource;
            ((ArrayList) this.holder).add(valueSource.create());
        }
    }

    /**
     * The kind 0 setup used by finishWithResult. The flag starts false so that the first report is
     * accepted.
     */
    public ArtemisWorker (YXArtemisWebsocket websocket, CountDownLatch latch) {
        this.kind = 0;
        this.source = websocket;
        this.holder = latch;
        this.state = new AtomicBoolean(false);
    }

    public ArtemisWorker (String name) {
        this.kind = 7;
        // source and holder share one TaggedHolder head, so entries linked from either are what
        // toString prints.
        this.source = this.holder = new TaggedHolder(14, false);
        this.state = name;
    }

    /**
     * For kind 2, pool and parsers are checked for null first. The stream and pool are wrapped in
     * an i_2 kept in state, which decode and getImageType read through its b field.
     */
    public ArtemisWorker (ResourceSource stream, ArrayList parsers, CheckRequest pool) {
        this.kind = 2;
        Preconditions.checkNotNull(pool, "Argument must not be null");
        this.holder = pool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.source = parsers;
        this.state = new i_2(stream, pool);
    }

    /**
     * For kind 3, the slots differ from kind 2: the pool is in state, the parsers in holder and
     * the i_2 over the descriptor in source, matching the default branches of decode and
     * getImageType.
     */
    public ArtemisWorker (ParcelFileDescriptor descriptor, ArrayList parsers, CheckRequest pool) {
        this.kind = 3;
        Preconditions.checkNotNull(pool, "Argument must not be null");
        this.state = pool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.holder = parsers;
        this.source = new i_2(descriptor);
    }

    /**
     * Kind 17 holds the resource holder, target and listener; no switch here has a case for 17.
     */
    public ArtemisWorker (ResourceHolder resourceHolder, ResourceTarget target, ResourceListener listener) {
        this.kind = 17;
        this.source = resourceHolder;
        this.holder = target;
        this.state = listener;
    }
}
