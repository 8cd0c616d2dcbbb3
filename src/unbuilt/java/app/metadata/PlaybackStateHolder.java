/*
 * Groups one abstract metadata decode step with a set of unrelated static helpers. decode checks
 * the layout of the input buffer and then hands the buffer to the subclass's decodeBuffer. The
 * static helpers read Bundle values without failing, explain why a View cannot be seen, assemble
 * an image loading registry, and build a CustomTemplate from a builder callback. Others map
 * KeyEvent values, unpack a packed size, turn subtitle events into timed cue batches and XOR two
 * buffers. The two subtitle helpers work together, with emitCuesInRange driving emitCuesForEvent
 * over event indices; no other state is shared.
 */
package app.metadata;

import app.actions.TemplatePresenter;
import app.bidon.adapters.ContextUtils;
import app.bidon.adapters.EmptyConsumer;
import app.bidon.adapters.PaymentLinkRequest;
import app.bitmap.BitmapDecoderAdapter;
import app.bitmap.BitmapEncoder;
import app.bitmap.BitmapSampler;
import app.bitmap.DefaultHeaderParser;
import app.bitmap.ExifHeaderParser;
import app.bitmap.FrameBitmapDecoder;
import app.bitmap.PassThroughDecoder;
import app.bitmap.PlatformBitmapDecoder;
import app.bitmap.SampledBitmapDecoder;
import app.bitmap.VideoFrameDecoder;
import app.bridge.BalanceCallback;
import app.bridge.DelegateHolder;
import app.bridge2.SessionBinding;
import app.bridge3.ActionDispatcher;
import app.buffers.MetadataInputBuffer;
import app.codec.SizeConstants;
import app.collections.IterableOps;
import app.collections.ListFactory;
import app.collections.MutableCollectionOps;
import app.common.Assertions;
import app.common.ResultConsumer;
import app.core4.ValueHolder;
import app.decoding.MetadataDecoder;
import app.drawable.AnimatedDrawableDecoder;
import app.drawable.UriDrawableDecoder;
import app.frames.AnimationFrames;
import app.holder6.TaggedHolder;
import app.image.Decoder;
import app.layout.Orientation;
import app.load.LoadErrorInfo;
import app.loaders.ContextLoaderFactory;
import app.mediastore.MediaStoreLoaderFactory;
import app.network.BundleLandingRequest;
import app.pool.ArrayPool;
import app.pool.BitmapPool;
import app.registry.HeaderParserRegistry;
import app.subtitle.CuesWithTiming;
import app.subtitle.OutputOptions;
import app.subtitle.Subtitle;
import app.template.CustomTemplate;
import app.template.CustomTemplateBuilder;
import app.template.TemplateField;
import app.template.TemplateOptions;
import numero.app.util.MultiRoleHandler;
import app.util6.DisplayMeasurement;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.Metadata;

import com.appodeal.ads.m0_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.data.l_2;
import com.bumptech.glide.load.model.a0_2;
import com.bumptech.glide.load.model.c0_2;
import com.bumptech.glide.load.model.e0_2;
import com.bumptech.glide.load.model.j_2;
import com.huawei.hms.support.log.HMSLog;

import datamatrix.DataMatrixWriter;

import gif.ByteBufferGifDecoder;
import gif.GifDrawable;
import gif.StreamGifDecoder;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import platform.StringContainsMatcher;

import unnamed.CollectionUtils;

public abstract class PlaybackStateHolder implements MetadataDecoder {
   /**
    * Accepts only a buffer at position 0 that is backed by an array starting at offset 0, and
    * returns whatever decodeBuffer produces for it; a buffer that fails this check never reaches
    * decodeBuffer.
    */
   public Metadata decode(MetadataInputBuffer inputBuffer) {
      ByteBuffer buffer = inputBuffer.data;
      // fails fast when the buffer is missing
      buffer.getClass();
      Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
      return this.decodeBuffer(inputBuffer, buffer);
   }

   /**
    * Reached only through decode, so the buffer has already passed the layout check there.
    */
   public abstract Metadata decodeBuffer(MetadataInputBuffer inputBuffer, ByteBuffer buffer);

   /**
    * Returns a short reason the view cannot be seen, or null when it is attached, VISIBLE and not
    * fully transparent. Attachment is checked first, so a detached view reports notAttached
    * whatever its visibility.
    */
   public static String describeViewState(View view) {
      if (!view.isAttachedToWindow()) {
         return "notAttached";
      } else {
         int visibility = view.getVisibility();
         // 8, 4 and 0 are View.GONE, View.INVISIBLE and View.VISIBLE; any other value falls
         // through to viewNotVisible.
         if (visibility == 8) {
            return "viewGone";
         } else if (visibility == 4) {
            return "viewInvisible";
         } else if (visibility != 0) {
            return "viewNotVisible";
         } else {
            // A visible, attached view with alpha exactly 0.0 still reports a reason; any other
            // alpha gives null.
            return view.getAlpha() == 0.0F ? "viewAlphaZero" : null;
         }
      }
   }

   /**
    * Never returns null: a missing key, a stored null and an exception from the Bundle all give a
    * new zero-length array, and only the exception is logged.
    */
   public static byte[] getByteArraySafe(Bundle bundle, String key) {
      byte[] value;
      try {
         value = bundle.getByteArray(key);
      } catch (Exception e) {
         HMSLog.i("BundleUtil", "getByteArray exception" + e.getMessage());
         return new byte[0];
      }
      return value == null ? new byte[0] : value;
   }

   /**
    * Follows the same pattern for strings: a missing key, a null value and an exception all give
    * an empty result, so callers cannot tell these cases apart.
    */
   public static String getStringSafe(Bundle bundle, String key) {
      String value;
      try {
         value = bundle.getString(key);
      } catch (Exception e) {
         HMSLog.i("BundleUtil", "getString exception" + e.getMessage());
         return "";
      }
      if (value == null) {
         return "";
      }
      return value;
   }

   /**
    * Builds a new registry from the given instance's pools, context and experiment flags. Entries
    * are registered in a fixed order, and several source and result pairs, such as Uri to
    * InputStream or ParcelFileDescriptor to Bitmap, receive more than one entry, so keep that
    * order when inserting lines.
    */
   public static com.bumptech.glide.m buildRegistry(com.bumptech.glide.b_2 glide, ArrayList modules) {
      BitmapPool bitmapPool = glide.b;
      g_2 glideContext = glide.d;
      Context context = glideContext.getApplicationContext();
      i_2 experiments = glideContext.h;
      com.bumptech.glide.m registry = new com.bumptech.glide.m();
      DefaultHeaderParser defaultParser = new DefaultHeaderParser();
      HeaderParserRegistry parserRegistry = registry.g;
      // Both parsers go into the parsers list of registry.g under a lock on that object, with the
      // default parser first and the Exif parser second.
      synchronized (parserRegistry) {
         parserRegistry.parsers.add(defaultParser);
      }

      int sdkInt = Build.VERSION.SDK_INT;
      ExifHeaderParser exifParser = new ExifHeaderParser();
      HeaderParserRegistry exifParserRegistry = registry.g;
      synchronized (exifParserRegistry) {
         exifParserRegistry.parsers.add(exifParser);
      }

      Resources resources = context.getResources();
      // This one list is handed to the gif decoder and to both AnimatedDrawableDecoder bindings;
      // the sampler gets the result of a separate registry.e() call.
      ArrayList headerParsers = registry.e();
      ArrayPool arrayPool = glide.f;
      ByteBufferGifDecoder byteBufferGifDecoder = new ByteBufferGifDecoder(context, headerParsers, bitmapPool, arrayPool);
      VideoFrameDecoder parcelVideoDecoder = new VideoFrameDecoder(bitmapPool, new ContextUtils(21));
      BitmapSampler sampler = new BitmapSampler(registry.e(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
      Decoder byteBufferBitmapDecoder;
      Decoder streamBitmapDecoder;
      // When experiments.a holds the c_2 class key, platform decoders replace the sampler-based
      // ones. The choice also reaches the BitmapDrawable entries below, which wrap these same two
      // decoders.
      if (experiments.a.containsKey(com.bumptech.glide.c_2.class)) {
         streamBitmapDecoder = new PlatformBitmapDecoder(1);
         byteBufferBitmapDecoder = new PlatformBitmapDecoder(0);
      } else {
         byteBufferBitmapDecoder = new SampledBitmapDecoder(sampler, 0);
         streamBitmapDecoder = new BitmapDecoderAdapter(2, sampler, arrayPool);
      }

      // The Animation entries for InputStream and ByteBuffer come before any Bitmap entry.
      registry.d("Animation", InputStream.class, Drawable.class, new AnimatedDrawableDecoder(new SessionBinding(headerParsers, arrayPool, false), 1));
      registry.d("Animation", ByteBuffer.class, Drawable.class, new AnimatedDrawableDecoder(new SessionBinding(headerParsers, arrayPool, false), 0));
      UriDrawableDecoder uriDrawableDecoder = new UriDrawableDecoder(context);
      BitmapEncoder bitmapEncoder = new BitmapEncoder(arrayPool);
      LoadErrorInfo bitmapBytesTranscoder = new LoadErrorInfo(1, (byte) 0);
      com.bumptech.glide.load.resource.transcode.d_2 gifBytesTranscoder = new com.bumptech.glide.load.resource.transcode.d_2(1);
      ContentResolver contentResolver = context.getContentResolver();
      registry.a(ByteBuffer.class, new c0_2(5));
      registry.a(InputStream.class, new DelegateHolder(arrayPool));
      registry.d("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferBitmapDecoder);
      registry.d("Bitmap", InputStream.class, Bitmap.class, streamBitmapDecoder);
      String fingerprint = Build.FINGERPRINT;
      // When Build.FINGERPRINT equals robolectric, the sampled ParcelFileDescriptor decoder is
      // left out, so only the video frame decoder serves that pair. The same fingerprint check
      // gates g_2(1) further down.
      if (!"robolectric".equals(fingerprint)) {
         registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new SampledBitmapDecoder(sampler, 1));
      }

      registry.d("Bitmap", AssetFileDescriptor.class, Bitmap.class, new VideoFrameDecoder(bitmapPool, new EmptyConsumer(20)));
      registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelVideoDecoder);
      // This single instance is passed to every registry.c call whose source and result classes
      // match: Bitmap, AnimationFrames, File, Uri and Drawable.
      c0_2 unitFactory = c0_2.c;
      registry.c(Bitmap.class, Bitmap.class, unitFactory);
      registry.d("Bitmap", Bitmap.class, Bitmap.class, new PassThroughDecoder(0));
      registry.b(Bitmap.class, bitmapEncoder);
      registry.d("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new BitmapDecoderAdapter(resources, byteBufferBitmapDecoder));
      registry.d("BitmapDrawable", InputStream.class, BitmapDrawable.class, new BitmapDecoderAdapter(resources, streamBitmapDecoder));
      registry.d("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new BitmapDecoderAdapter(resources, parcelVideoDecoder));
      // BitmapDrawable gets its own encoder, which shares the bitmap pool and the plain
      // bitmapEncoder.
      registry.b(BitmapDrawable.class, new ValueHolder(16, bitmapPool, bitmapEncoder));
      registry.d("Animation", InputStream.class, GifDrawable.class, new StreamGifDecoder(headerParsers, byteBufferGifDecoder, arrayPool));
      registry.d("Animation", ByteBuffer.class, GifDrawable.class, byteBufferGifDecoder);
      registry.b(GifDrawable.class, new DataMatrixWriter(2));
      registry.c(AnimationFrames.class, AnimationFrames.class, unitFactory);
      registry.d("Bitmap", AnimationFrames.class, Bitmap.class, new FrameBitmapDecoder(bitmapPool));
      registry.d("legacy_append", Uri.class, Drawable.class, uriDrawableDecoder);
      registry.d("legacy_append", Uri.class, Bitmap.class, new BitmapDecoderAdapter(1, uriDrawableDecoder, bitmapPool));
      registry.h(new com.bumptech.glide.load.data.g_2(2));
      registry.c(File.class, ByteBuffer.class, new c0_2(6));
      registry.c(File.class, InputStream.class, new com.bumptech.glide.load.model.i_2(new c0_2(9), 4));
      registry.d("legacy_append", File.class, File.class, new PassThroughDecoder(2));
      registry.c(File.class, ParcelFileDescriptor.class, new com.bumptech.glide.load.model.i_2(new c0_2(8), 4));
      registry.c(File.class, File.class, unitFactory);
      registry.h(new l_2(arrayPool));
      if (!"robolectric".equals(fingerprint)) {
         registry.h(new com.bumptech.glide.load.data.g_2(1));
      }

      ContextLoaderFactory resourceStreamFactory = new ContextLoaderFactory(context, 1);
      com.bumptech.glide.load.model.f_2 resourceFileFactory = new com.bumptech.glide.load.model.f_2(context, 0, false);
      BalanceCallback resourceDrawableFactory = new BalanceCallback(context, 2);
      // Each resource factory is registered for both int.class and Integer.class because these are
      // different Class objects, so primitive and boxed resource ids each find a match.
      Class<Integer> intClass = int.class;
      registry.c(intClass, InputStream.class, resourceStreamFactory);
      registry.c(Integer.class, InputStream.class, resourceStreamFactory);
      registry.c(intClass, AssetFileDescriptor.class, resourceFileFactory);
      registry.c(Integer.class, AssetFileDescriptor.class, resourceFileFactory);
      registry.c(intClass, Drawable.class, resourceDrawableFactory);
      registry.c(Integer.class, Drawable.class, resourceDrawableFactory);
      registry.c(Uri.class, InputStream.class, new com.bumptech.glide.load.model.f_2(context, 1, false));
      registry.c(Uri.class, AssetFileDescriptor.class, new a0_2(context));
      TaggedHolder resourceUriFactory = new TaggedHolder(resources, 16);
      DelegateHolder resourceAssetFactory = new DelegateHolder(resources);
      ActionDispatcher resourceInputFactory = new ActionDispatcher(resources, 17);
      registry.c(Integer.class, Uri.class, resourceUriFactory);
      registry.c(intClass, Uri.class, resourceUriFactory);
      registry.c(Integer.class, AssetFileDescriptor.class, resourceAssetFactory);
      registry.c(intClass, AssetFileDescriptor.class, resourceAssetFactory);
      registry.c(Integer.class, InputStream.class, resourceInputFactory);
      registry.c(intClass, InputStream.class, resourceInputFactory);
      registry.c(String.class, InputStream.class, new SizeConstants(16));
      registry.c(Uri.class, InputStream.class, new SizeConstants(16));
      registry.c(String.class, InputStream.class, new c0_2(13));
      registry.c(String.class, ParcelFileDescriptor.class, new c0_2(12));
      registry.c(String.class, AssetFileDescriptor.class, new c0_2(11));
      registry.c(Uri.class, InputStream.class, new TaggedHolder(context.getAssets(), 15));
      registry.c(Uri.class, AssetFileDescriptor.class, new ActionDispatcher(context.getAssets(), 16));
      registry.c(Uri.class, InputStream.class, new BalanceCallback(context, 4));
      registry.c(Uri.class, InputStream.class, new ContextLoaderFactory(context, 2));
      // The media store loaders are added only on API level 29 and above.
      if (sdkInt >= 29) {
         registry.c(Uri.class, InputStream.class, new MediaStoreLoaderFactory(context, InputStream.class));
         registry.c(Uri.class, ParcelFileDescriptor.class, new MediaStoreLoaderFactory(context, ParcelFileDescriptor.class));
      }

      // The flag is read once and passed to all three content resolver factories, so they see the
      // same setting.
      boolean containsKey = experiments.a.containsKey(com.bumptech.glide.f_2.class);
      registry.c(Uri.class, InputStream.class, new e0_2(contentResolver, containsKey, 2));
      registry.c(Uri.class, ParcelFileDescriptor.class, new e0_2(contentResolver, containsKey, 1));
      registry.c(Uri.class, AssetFileDescriptor.class, new e0_2(contentResolver, containsKey, 0));
      registry.c(Uri.class, InputStream.class, new c0_2(14));
      registry.c(URL.class, InputStream.class, new EmptyConsumer(14));
      registry.c(Uri.class, File.class, new m0_2(context, false));
      registry.c(j_2.class, InputStream.class, new MultiRoleHandler(25));
      Class byteArrayClass = byte[].class;
      registry.c(byteArrayClass, ByteBuffer.class, new c0_2(2));
      registry.c(byteArrayClass, InputStream.class, new c0_2(4));
      registry.c(Uri.class, Uri.class, unitFactory);
      registry.c(Drawable.class, Drawable.class, unitFactory);
      registry.d("legacy_append", Drawable.class, Drawable.class, new PassThroughDecoder(1));
      registry.i(Bitmap.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.transcode.c_2(resources));
      registry.i(Bitmap.class, byteArrayClass, bitmapBytesTranscoder);
      // The Drawable to byte[] transcoder reuses the bitmap and gif transcoders, which are also
      // registered on their own for Bitmap and GifDrawable.
      registry.i(Drawable.class, byteArrayClass, new com.facebook.applinks.a_2(false, bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder));
      registry.i(GifDrawable.class, byteArrayClass, gifBytesTranscoder);
      // Registered after every other ByteBuffer decoder and wrapped again for BitmapDrawable.
      VideoFrameDecoder byteBufferVideoDecoder = new VideoFrameDecoder(bitmapPool, new PaymentLinkRequest(20));
      registry.d("legacy_append", ByteBuffer.class, Bitmap.class, byteBufferVideoDecoder);
      registry.d("legacy_append", ByteBuffer.class, BitmapDrawable.class, new BitmapDecoderAdapter(resources, byteBufferVideoDecoder));
      // The registry is returned only when modules is empty; any element makes the method throw
      // the exception built by CollectionUtils.unexpectedElement.
      Iterator moduleIterator = modules.iterator();
      if (moduleIterator.hasNext()) {
         throw CollectionUtils.unexpectedElement(moduleIterator);
      } else {
         return registry;
      }
   }

   /**
    * Runs configure on a fresh builder and then requires a presenter and a name, checking the
    * presenter first; a missing one throws BundleLandingRequest. Fields are grouped by key prefix,
    * and groups keep the order in which each prefix first appears. Each group is sorted on its own
    * with the a_2(26) comparator before it is appended.
    */
   public static final CustomTemplate buildCustomTemplate(Function1 configure) {
      CustomTemplateBuilder builder = new CustomTemplateBuilder();
      configure.invoke(builder);
      TemplatePresenter presenter = builder.presenter;
      if (presenter == null) {
         throw new BundleLandingRequest("CustomTemplate must have a presenter");
      } else {
         String name = builder.name;
         if (name == null) {
            throw new BundleLandingRequest("CustomTemplate must have a name");
         } else {
            LinkedHashMap groups = new LinkedHashMap();

            for (TemplateField field : (ArrayList<TemplateField>) builder.fields) {
               // The prefix is the first piece of field.key split on a dot. For keys x.b, y.a and
               // x.a the groups are x then y, so no y field comes before an x field, whatever the
               // comparator says.
               String prefix = (String) IterableOps.first(StringContainsMatcher.split(field.key, new String[]{"."}, 2, 2));
               // A field whose prefix is already known joins that group. A new prefix starts a
               // one-element list, which also fixes where that group appears in the output.
               if (groups.containsKey(prefix)) {
                  List group = (List) groups.get(prefix);
                  if (group != null) {
                     group.add(field);
                  }
                  continue;
               }
               groups.put(prefix, ListFactory.mutableListOf(new TemplateField[]{field}));
            }

            ArrayList sortedFields = new ArrayList();

            for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
               Iterable group = (Iterable) IterableOps.toMutableList((Iterable) entry.getValue());
               MutableCollectionOps.addAll((Iterable) IterableOps.sortedWith(new androidx.viewpager.widget.a_2(26), group), sortedFields);
            }

            boolean visible = builder.visible;
            boolean enabled = builder.enabled;
            TemplateOptions options = builder.options;
            return new CustomTemplate(name, presenter, enabled, sortedFields, options, visible);
         }
      }
   }

   public static final long toKeyCodeLong(KeyEvent event) {
      int keyCode = event.getKeyCode();
      return com.bumptech.glide.f_2.a(keyCode);
   }

   /**
    * Maps KeyEvent.ACTION_DOWN (0) to 2, ACTION_UP (1) to 1, and every other action, such as
    * ACTION_MULTIPLE, to 0.
    */
   public static final int getKeyActionType(KeyEvent event) {
      int type;
      int action;
      action = event.getAction();
      byte none = 0;
      if (action != 0) {
         if (action != 1) {
            type = none;
         } else {
            type = 1;
         }
      } else {
         type = 2;
      }

      return type;
   }

   /**
    * packedSize holds two 32-bit values: Vertical takes the low half and any other orientation
    * takes the high half. For example, 0x00000064000000C8 gives 200 for Vertical and 100
    * otherwise.
    */
   public static final int getSizeForOrientation(DisplayMeasurement measurement, Orientation orientation) {
      long size = measurement.packedSize;
      if (orientation == Orientation.Vertical) {
         size &= 4294967295L;
      } else {
         size >>= 32;
      }

      return (int) size;
   }

   /**
    * Emits the cues shown at the given event, lasting until the next event; for event times 1000
    * and 3000 the batch starts at 1000 and lasts 2000. Nothing is emitted when no cues are shown
    * there.
    */
   public static void emitCuesForEvent(Subtitle subtitle, int index, ResultConsumer output) {
      long eventTime = subtitle.getEventTime(index);
      List cues = subtitle.getCues(eventTime);
      if (!cues.isEmpty()) {
         // The last event has no next event to end it, so non-empty cues there throw
         // IllegalStateException.
         if (index == subtitle.getEventTimeCount() - 1) {
            throw new IllegalStateException();
         }

         long duration = subtitle.getEventTime(index + 1) - subtitle.getEventTime(index);
         output.accept(new CuesWithTiming(cues, eventTime, duration));
      }
   }

   /**
    * Emits cue batches from options.startTimeUs to the end of the subtitle. When outputAllCues is
    * set, it then wraps around and also emits the part before the start.
    */
   public static void emitCuesInRange(Subtitle subtitle, OutputOptions options, ResultConsumer output) {
      long startTime = options.startTimeUs;
      int index = 0;
      int startIndex;
      // -9223372036854775807L marks an unset start time
      if (startTime == -9223372036854775807L) {
         startIndex = 0;
      } else {
         // A -1 result sets startIndex to the event count, so the main loop below emits nothing.
         startIndex = subtitle.getNextEventTimeIndex(startTime);
         if (startIndex == -1) {
            startIndex = subtitle.getEventTimeCount();
         } else if (startIndex > 0 && subtitle.getEventTime(startIndex - 1) == startTime) {
            startIndex--;
         }
      }

      boolean emittedPartial = false;
      // When startTime falls between events and cues are active there, those cues are emitted
      // first, from startTime up to the next event. With events at 0, 1000 and 2000, a start of
      // 500 and a returned index of 1, the batch starts at 500 and lasts 500.
      if (startTime != -9223372036854775807L) {
         List cues = subtitle.getCues(startTime);
         // No partial batch is made when startIndex is past the last event.
         if (!cues.isEmpty() && startIndex < subtitle.getEventTimeCount()) {
            long eventTime = subtitle.getEventTime(startIndex);
            long partialStart = options.startTimeUs;
            if (partialStart < eventTime) {
               output.accept(new CuesWithTiming(cues, partialStart, eventTime - partialStart));
               emittedPartial = true;
            }
         }
      }

      for (int eventIndex = startIndex; eventIndex < subtitle.getEventTimeCount(); ++eventIndex) {
         emitCuesForEvent(subtitle, eventIndex, output);
      }

      // Wrapping emits the events before startIndex. After a partial batch, startIndex steps back
      // so the loop skips the split event, which is then emitted only for its part before
      // startTime; in the example above, event 0 is emitted from 0 with a duration of 500.
      if (options.outputAllCues) {
         if (emittedPartial) {
            startIndex--;
         }

         while (index < startIndex) {
            emitCuesForEvent(subtitle, index, output);
            ++index;
         }

         if (emittedPartial) {
            // Uses the cues at startTime, the same ones as the partial batch, so both halves of
            // the split event carry the same cues.
            output.accept(new CuesWithTiming(subtitle.getCues(startTime), subtitle.getEventTime(startIndex), startTime - subtitle.getEventTime(startIndex)));
         }
      }
   }

   /**
    * XORs length bytes from first and second into output. All sizes are checked before anything is
    * read, so a failed check leaves every buffer untouched; on success, each buffer's position
    * advances by length. For example, 0x0F with 0xFF writes 0xF0, and a length of 0 changes
    * nothing.
    */
   public static final void xorBuffers(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length) {
      if (length >= 0 && first.remaining() >= length && second.remaining() >= length && output.remaining() >= length) {
         for (int i = 0; i < length; ++i) {
            byte value = first.get();
            byte mask = second.get();
            value = (byte) (value ^ mask);
            output.put(value);
         }

      } else {
         throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
      }
   }
}
