/*
 * Holds the settings for one image request, and merges, copies and compares them. Each setter
 * writes its field, sets a bit in fields and ends with checkLock. apply() reads those bits on
 * another instance, copies only what that instance set, then ORs its bits in. Paired
 * drawable/resource-id options (placeholder, fallback, error) keep only one side: setting one
 * clears the other and its bit. When autoClone is on, each mutator works on clone() and returns
 * that copy. equals and hashCode cover the option values but ignore the bit set, locked,
 * autoClone, animationDisabled and defaultTransformation.
 */
package app.glide;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import l5.n_2;

/**
 * Cloneable so a request's settings can be branched; clone() replaces the shallow Object copy for
 * the two container fields.
 */
public abstract class GlideRequestOptions implements Cloneable {
  /** Bits marking which options were set on this instance; apply() copies only those. */
  public int fields;
  public float sizeMultiplier = 1.0f;
  public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
  public Priority priority = Priority.NORMAL;
  public boolean transformationAllowed = true;
  /**
   * Both override sizes start at -1 and are only ever replaced together, under bit 512.
   */
  public int overrideWidth = -1;
  public int overrideHeight = -1;
  public com.bumptech.glide.load.Key signature = com.bumptech.glide.signature.EmptySignature.obtain();
  /**
   * True until addTransformation stores one; optionalTransform sets it back to true afterwards,
   * and apply copies it only along with bit 2048.
   */
  public boolean defaultTransformation = true;
  public Resources.Theme theme;
  public Drawable placeholder;
  public com.bumptech.glide.load.Options options = new com.bumptech.glide.load.Options();
  /**
   * Keyed by the resource class a transformation applies to; one transformWith call fills four
   * entries (Bitmap, Drawable, BitmapDrawable, GifDrawable).
   */
  public java.util.Map<Class<?>, Transformation<?>> transformations = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();
  public int placeholderId;
  public Drawable fallback;
  public int fallbackId;
  public Drawable errorPlaceholder;
  public int errorPlaceholderId;
  public boolean isMemoryCacheable = true;
  /**
   * When true, each mutator calls itself on clone() and returns that copy, leaving the receiver
   * unchanged; clone() clears this flag on the copy so the call there proceeds.
   */
  public boolean autoClone;
  public Class resourceClass = Object.class;
  public boolean transformationRequired;
  public boolean onlyRetrieveFromCache;
  public boolean animationDisabled;
  public boolean useUnlimitedPool;
  /**
   * When true, checkLock throws IllegalStateException; clone() resets it to false on the copy.
   */
  public boolean locked;

  /**
   * Example: isSet(6, 4) is true and isSet(6, 1) is false; apply passes other.fields with a
   * single-bit flag.
   */
  public static boolean isSet(int value, int flag) {
    return (value & flag) != 0;
  }

  /** Copies every option that is set on {@code other} onto this instance. */
  public GlideRequestOptions apply(GlideRequestOptions other) {
    if (this.autoClone) {
      return clone().apply(other);
    }
    // Bits used below: 2 size multiplier, 4 disk cache, 8 priority, 16/32 placeholder drawable/id,
    // 64/128 fallback drawable/id, 256 memory cache, 512 override size, 1024 signature, 2048
    // transformations, 4096 resource class, 8192/16384 error drawable/id, 32768 theme,
    // 65536/131072 transformation allowed/required, 262144 cache only, 524288 unlimited pool,
    // 1048576 no animation.
    if (isSet(other.fields, 2)) {
      this.sizeMultiplier = other.sizeMultiplier;
    }
    if (isSet(other.fields, 262144)) {
      this.onlyRetrieveFromCache = other.onlyRetrieveFromCache;
    }
    if (isSet(other.fields, 1048576)) {
      this.animationDisabled = other.animationDisabled;
    }
    if (isSet(other.fields, 4)) {
      this.diskCacheStrategy = other.diskCacheStrategy;
    }
    if (isSet(other.fields, 8)) {
      this.priority = other.priority;
    }
    if (isSet(other.fields, 16)) {
      this.placeholder = other.placeholder;
      this.placeholderId = 0;
      // -33 is ~32, so the placeholder-id bit here is dropped because the drawable from other now
      // wins; the pairs below do the same with -17, -129/-65 and -16385/-8193.
      this.fields &= -33;
    }
    if (isSet(other.fields, 32)) {
      this.placeholderId = other.placeholderId;
      this.placeholder = null;
      this.fields &= -17;
    }
    if (isSet(other.fields, 64)) {
      this.fallback = other.fallback;
      this.fallbackId = 0;
      this.fields &= -129;
    }
    if (isSet(other.fields, 128)) {
      this.fallbackId = other.fallbackId;
      this.fallback = null;
      this.fields &= -65;
    }
    if (isSet(other.fields, 256)) {
      this.isMemoryCacheable = other.isMemoryCacheable;
    }
    if (isSet(other.fields, 512)) {
      this.overrideHeight = other.overrideHeight;
      this.overrideWidth = other.overrideWidth;
    }
    if (isSet(other.fields, 1024)) {
      this.signature = other.signature;
    }
    if (isSet(other.fields, 4096)) {
      this.resourceClass = other.resourceClass;
    }
    if (isSet(other.fields, 8192)) {
      this.errorPlaceholder = other.errorPlaceholder;
      this.errorPlaceholderId = 0;
      this.fields &= -16385;
    }
    if (isSet(other.fields, 16384)) {
      this.errorPlaceholderId = other.errorPlaceholderId;
      this.errorPlaceholder = null;
      this.fields &= -8193;
    }
    if (isSet(other.fields, 32768)) {
      this.theme = other.theme;
    }
    if (isSet(other.fields, 65536)) {
      this.transformationAllowed = other.transformationAllowed;
    }
    if (isSet(other.fields, 131072)) {
      this.transformationRequired = other.transformationRequired;
    }
    if (isSet(other.fields, 2048)) {
      // putAll merges: entries for resource classes that other has overwrite ours, while ours for
      // other classes remain.
      this.transformations.putAll(other.transformations);
      this.defaultTransformation = other.defaultTransformation;
    }
    if (isSet(other.fields, 524288)) {
      this.useUnlimitedPool = other.useUnlimitedPool;
    }
    // Transformations are dropped once they are no longer allowed
    if (!this.transformationAllowed) {
      this.transformations.clear();
      // -2049 is ~2048 and -131073 is ~131072, so fields matches the emptied map and the cleared
      // required flag.
      this.fields &= -2049;
      this.transformationRequired = false;
      this.fields &= -131073;
      this.defaultTransformation = true;
    }
    // Bits are merged last, so an option set on this instance earlier stays marked even if other
    // never set it.
    this.fields |= other.fields;
    // Options are merged regardless of any bit, unlike the fields above.
    options.putAll(other.options);
    checkLock();

    return this;
  }

  /** clone this instance */
  @Override
  public GlideRequestOptions clone() {
    try {
      // super.clone() copies each field by reference; the two containers are rebuilt so later
      // edits to the copy's options or transformations leave this instance alone.
      GlideRequestOptions result = (GlideRequestOptions) super.clone();
      result.options = new com.bumptech.glide.load.Options();
      result.options.putAll(options);
      result.transformations = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();
      result.transformations.putAll(transformations);
      // The copy starts unlocked and without autoClone, so the delegated call in each mutator
      // edits it directly instead of cloning again.
      result.locked = false;
      result.autoClone = false;
      return result;
    } catch (CloneNotSupportedException e) {
      // Cannot occur while the class implements Cloneable; it is wrapped unchecked so callers need
      // not handle it.
      throw new RuntimeException(e);
    }
  }

  public final GlideRequestOptions setResourceClass(Class resourceClass) {
    if (autoClone) {
      return clone().setResourceClass(resourceClass);
    }
    this.resourceClass = resourceClass;
    fields |= 4096;
    checkLock();
    return this;
  }

  public final GlideRequestOptions setDiskCacheStrategy(DiskCacheStrategy strategy) {
    if (autoClone) {
      return clone().setDiskCacheStrategy(strategy);
    }
    this.diskCacheStrategy = strategy;
    fields |= 4;
    checkLock();
    return this;
  }

  @Override
  public boolean equals(Object instance) {
    // instanceof, not class equality, so instances of two different subclasses with equal values
    // compare equal.
    return instance instanceof GlideRequestOptions
      && isEquivalentTo((GlideRequestOptions) instance);
  }

  /**
   * A resource id replaces any drawable placeholder and its bit 16, so only one placeholder form
   * is active at a time; setPlaceholder below does the reverse.
   */
  public final GlideRequestOptions setPlaceholderId(int placeholderId) {
    if (autoClone) {
      return clone().setPlaceholderId(placeholderId);
    }
    this.placeholderId = placeholderId;
    fields |= 32;
    placeholder = null;
    fields &= ~16;
    checkLock();
    return this;
  }

  public final GlideRequestOptions setPlaceholder(Drawable drawable) {
    if (autoClone) {
      return clone().setPlaceholder(drawable);
    }
    this.placeholder = drawable;
    fields |= 16;
    placeholderId = 0;
    fields &= ~32;
    checkLock();
    return this;
  }

  /**
   * sizeMultiplier goes through Float.compare, so NaN matches NaN while 0.0 and -0.0 differ.
   */
  public final boolean isEquivalentTo(GlideRequestOptions options) {
    return Float.compare(options.sizeMultiplier, sizeMultiplier) == 0
      && placeholderId == options.placeholderId
      && n_2.b(placeholder, options.placeholder)
      && fallbackId == options.fallbackId
      && n_2.b(fallback, options.fallback)
      && errorPlaceholderId == options.errorPlaceholderId
      && n_2.b(errorPlaceholder, options.errorPlaceholder)
      && isMemoryCacheable == options.isMemoryCacheable
      && overrideWidth == options.overrideWidth
      && overrideHeight == options.overrideHeight
      && transformationRequired == options.transformationRequired
      && transformationAllowed == options.transformationAllowed
      && onlyRetrieveFromCache == options.onlyRetrieveFromCache
      && useUnlimitedPool == options.useUnlimitedPool
      && diskCacheStrategy.equals(options.diskCacheStrategy)
      && priority == options.priority
      && this.options.equals(options.options)
      && this.transformations.equals(options.transformations)
      && resourceClass.equals(options.resourceClass)
      && n_2.b(signature, options.signature)
      && n_2.b(theme, options.theme);
  }

  @Override public int hashCode() {
    char[] hashBuffer = n_2.a;
    // Must stay in step with isEquivalentTo: both cover the same 21 values in the same order,
    // starting from the raw float bits of sizeMultiplier and seed 17.
    int hash = n_2.g(Float.floatToIntBits(this.sizeMultiplier), 17);
    hash = n_2.g(this.placeholderId, hash);
    hash = n_2.h(hash, this.placeholder);
    hash = n_2.g(this.fallbackId, hash);
    hash = n_2.h(hash, this.fallback);
    hash = n_2.g(this.errorPlaceholderId, hash);
    hash = n_2.h(hash, this.errorPlaceholder);
    hash = n_2.g(this.isMemoryCacheable ? 1 : 0, hash);
    hash = n_2.g(this.overrideWidth, hash);
    hash = n_2.g(this.overrideHeight, hash);
    hash = n_2.g(this.transformationRequired ? 1 : 0, hash);
    hash = n_2.g(this.transformationAllowed ? 1 : 0, hash);
    hash = n_2.g(this.onlyRetrieveFromCache ? 1 : 0, hash);
    hash = n_2.g(this.useUnlimitedPool ? 1 : 0, hash);
    hash = n_2.h(hash, this.diskCacheStrategy);
    hash = n_2.h(hash, this.priority);
    hash = n_2.h(hash, this.options);
    hash = n_2.h(hash, this.transformations);
    hash = n_2.h(hash, this.resourceClass);
    hash = n_2.h(hash, this.signature);
    return n_2.h(hash, this.theme);
  }

  /**
   * Stores the downsample strategy as an option, then registers the transformation with required
   * false, so this call never sets bit 131072.
   */
  public final GlideRequestOptions transformNonFull(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
    if (autoClone) {
      return clone().transformNonFull(strategy, transformation);
    } else {
      setOption(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, strategy);
      return transformWith(transformation, false);
    }
  }

  /**
   * Both sizes are set at once under bit 512, matching how apply copies them as a pair.
   */
  public final GlideRequestOptions override(int height, int width) {
    if (autoClone) {
      return clone().override(height, width);
    }
    overrideHeight = height;
    overrideWidth = width;
    fields |= 512;
    checkLock();
    return this;
  }

  public final GlideRequestOptions setFallback(Drawable drawable) {
    if (autoClone) {
      return clone().setFallback(drawable);
    }
    fallback = drawable;
    fields |= 64;
    fallbackId = 0;
    fields &= ~128;
    checkLock();
    return this;
  }

  public final GlideRequestOptions lowPriority() {
    Priority low = Priority.LOW;
    if (autoClone) {
      return clone().lowPriority();
    }
    priority = low;
    fields |= 8;
    checkLock();
    return this;
  }

  /**
   * Only removes the entry; no bit in fields changes, because options travel through apply without
   * bits.
   */
  public final GlideRequestOptions removeOption(Option option) {
    if (autoClone) {
      return clone().removeOption(option);
    }
    options.remove(option);

    checkLock();

    return this;
  }

  /**
   * full chooses transformFull (required) or transformNonFull (optional); defaultTransformation is
   * then set back to true on the returned object, which is a clone when autoClone was on, undoing
   * the false written by addTransformation.
   */
  public final GlideRequestOptions optionalTransform(
      com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation, boolean full) {
    GlideRequestOptions result;
    if (full) {
      result = transformFull(strategy, transformation);
    } else {
      result = transformNonFull(strategy, transformation);
    }
    result.defaultTransformation = true;
    return result;
  }

  public final void checkLock() {
    if (locked) {
      throw new IllegalStateException("You cannot modify locked T, consider clone()");
    }
  }

  /**
   * A null option or value is rejected by checkNotNull before the map is written; no bit in fields
   * is set for options.
   */
  public final GlideRequestOptions setOption(Option option, Object value) {
    if (this.autoClone) {
      return clone().setOption(option, value);
    }
    com.bumptech.glide.util.Preconditions.checkNotNull(option);
    com.bumptech.glide.util.Preconditions.checkNotNull(value);
    options.set(option, value);
    checkLock();
    return this;
  }

  public final GlideRequestOptions setSignature(com.bumptech.glide.load.Key signature) {
    if (autoClone) {
      return clone().setSignature(signature);
    }
    this.signature = signature;
    fields |= 1024;
    checkLock();
    return this;
  }

  public final GlideRequestOptions disableMemoryCache() {
    if (autoClone) {
      return clone().disableMemoryCache();
    }
    isMemoryCacheable = false;
    fields |= 256;
    checkLock();
    return this;
  }

  /** Stores the theme and mirrors it into the options, or removes it there when null. */
  public final GlideRequestOptions setTheme(Resources.Theme theme) {
    if (this.autoClone) {
      return this.clone().setTheme(theme);
    } else {
      this.theme = theme;
      if (theme != null) {
        // autoClone is already false here, so the setOption and removeOption calls edit this
        // instance rather than a copy.
        this.fields |= 32768;
        return this.setOption(com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder.THEME, theme);
      } else {
        this.fields &= -32769;
        return this.removeOption(com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder.THEME);
      }
    }
  }

  public final GlideRequestOptions transformWith(Transformation transformation, boolean required) {
    if (autoClone) {
      GlideRequestOptions options = clone();
      return options.transformWith(transformation, required);
    } else {
      // One DrawableTransformation wraps the bitmap transformation for both Drawable and
      // BitmapDrawable; Bitmap gets it unwrapped and GifDrawable gets its own wrapper.
      DrawableTransformation transform = new DrawableTransformation(transformation, required);

      addTransformation(Bitmap.class, transformation, required);
      addTransformation(Drawable.class, transform, required);
      addTransformation(BitmapDrawable.class, transform, required);
      addTransformation(com.bumptech.glide.load.resource.gif.GifDrawable.class, new com.bumptech.glide.load.resource.gif.GifDrawableTransformation(transformation), required);
      checkLock();
      return this;
    }
  }

  public final GlideRequestOptions transformFull(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy, com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
    if (autoClone) {
      return clone().transformFull(strategy, transformation);
    } else {
      setOption(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, strategy);
      return transformWith(transformation, true);
    }
  }

  /**
   * Storing any transformation forces transformationAllowed back to true with bit 65536; required
   * can only switch transformationRequired on, never off.
   */
  public final GlideRequestOptions addTransformation(Class resourceClass, Transformation transformation, boolean required) {
    if (autoClone) {
      GlideRequestOptions options = clone();
      return options.addTransformation(resourceClass, transformation, required);
    } else {
      com.bumptech.glide.util.Preconditions.checkNotNull(transformation);
      transformations.put(resourceClass, transformation);
      fields |= 2048;
      transformationAllowed = true;
      fields |= 65536;
      defaultTransformation = false;
      if (required) {
        fields |= 131072;
        transformationRequired = true;
      }
      checkLock();
      return this;
    }
  }

  public final GlideRequestOptions dontAnimate() {
    if (autoClone) {
      return clone().dontAnimate();
    }
    // Bit 1048576 lets apply carry this flag; it is not part of equals or hashCode.
    animationDisabled = true;
    fields |= 1048576;
    checkLock();
    return this;
  }
}
