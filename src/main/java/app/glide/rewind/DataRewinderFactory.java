/*
 * Gives Glide a DataRewinder and data class chosen by size. A size of 0 handles ByteBuffer data
 * through ByteBufferRewinder. Any value other than 0 or 1, negatives included, handles
 * ParcelFileDescriptor data through ParcelFileDescriptorRewinder.
 */
package app.glide.rewind;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

/**
 * Rewinder factory whose data type is chosen by the kind passed to the constructor.
 */
public final class DataRewinderFactory implements DataRewinder.Factory {

    /**
     * getDataClass and build switch on this same value, so the class reported and the rewinder
     * built correspond.
     */
    public final int size;

    public DataRewinderFactory(int size) {
        this.size = size;
    }

    @Override
    public Class getDataClass() {
        switch (size) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public DataRewinder build(Object obj) {
        switch (size) {
            case 0: {
                // obj must be a ByteBuffer, or the cast throws ClassCastException.
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                return new ByteBufferRewinder(byteBuffer);
            }
            case 1:
                return new com.bumptech.glide.load.data.DataRewinderRegistry().build(obj);
            default: {

                // Here obj must be a ParcelFileDescriptor for the cast to succeed.
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                ParcelFileDescriptorRewinder rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
                return rewinder;
            }
        }
    }

}
