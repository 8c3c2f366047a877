/*
 * Multi-purpose callback whose behaviour is picked by the kind code given at construction. It
 * serves as libarchive skip and seek callbacks by delegating to LibArchiveUtils, and as a
 * double-to-double colour transfer function. It also acts as field-reading mapping functions and
 * as a reflective lookup of optional media3 extractor constructors. Methods not tied to kind
 * ignore it, so one instance can satisfy several interfaces at once.
 */
package io.legado.app.utils.compress;

import com.google.common.base.Function;

import W5.O_2;
import W5.j0_2;
import W5.t_2;

import com.youzan.androidsdk.InitCallBack;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import app.tasks.Q_2;
import app.tasks.w_2;

import me.zhanghai.android.libarchive.Archive;
import me.zhanghai.android.libarchive.ArchiveException;

import q1.d_2;

import s2.n_2;

public final class ArchiveCallbacks implements Archive.SkipCallback, Archive.SeekCallback, DoubleFunction, Function, W1.e_2, InitCallBack, d_2 {
    public final int kind;

    public ArchiveCallbacks(int kind) {
        this.kind = kind;
    }

    // Kind 2 applies the sRGB encoding curve, kind 3 its inverse; other kinds pass the value through.
    @Override
    public double invoke(double x) {
        switch (this.kind) {
            case 2: {
                // Worked case: x = -0.5 gives abs 0.5, above the threshold, so (0.5^0.41667 -
                // 0.05213) / 0.94787 ≈ 0.7354, and copySign returns -0.7354.
                double abs = x < 0.0d ? -x : x;
                double divisor;
                if (abs >= 0.0031308049535603718d) {
                    abs = Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d;
                    divisor = 0.9478672985781991d;
                } else {
                    divisor = 0.07739938080495357d;
                }
                return Math.copySign(abs / divisor, x);
            }
            case 3: {
                // Sign is stripped and restored so negative inputs mirror positive ones; below
                // 0.04045 the curve is linear.
                double abs = x < 0.0d ? -x : x;
                return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, x);
            }
            default:
                return x;
        }
    }

    @Override
    public void accept(Object obj) {
        ((Q_2) obj).b.a();
    }

    @Override
    public Object apply(Object obj) {
        // Kind 6 passes a kind-8 instance, which reads field c, to t_2.A along with the item
        // collection. Kinds other than 5, 6, 8 and 9 read field c of a P2.a_2, and the casts throw
        // ClassCastException on other input.
        switch (this.kind) {
            case 5:
                return ((n_2) obj).b().getClass().getSimpleName();
            case 6: {
                j0_2 items = ((w_2) obj).n().b;
                return O_2.t(t_2.A(new ArchiveCallbacks(8), items));
            }
            case 8:
                return ((T1.j0_2) obj).c;
            case 9:
                return ((P2.a_2) obj).b;
            default:
                return ((P2.a_2) obj).c;
        }
    }

    @Override // me.zhanghai.android.libarchive.Archive.SkipCallback
    public long onSkip(long offset, Object obj, long length) throws ArchiveException {
        return LibArchiveUtils.onArchiveSkip(offset, obj, length);
    }

    @Override // com.youzan.androidsdk.InitCallBack
    public void readyCallBack(boolean z, String desc) {
    }

    public Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor = null;
        // Kind 13 asks FlacLibrary.isAvailable by reflection and returns the int-argument
        // FlacExtractor constructor only when the answer is true, otherwise null. Every other kind
        // returns MidiExtractor's no-argument constructor, and missing classes or methods surface
        // as the declared checked exceptions.
        switch (this.kind) {
            case 13:
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))
                        ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(n_2.class).getConstructor(int.class)
                        : constructor;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(n_2.class).getConstructor(null);
        }
    }

    @Override // me.zhanghai.android.libarchive.Archive.SeekCallback
    public long onSeek(long offset, Object obj, long length, int whence) throws ArchiveException {
        return LibArchiveUtils.onArchiveSeek(offset, obj, length, whence);
    }
}
