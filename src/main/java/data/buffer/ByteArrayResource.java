/*
 * Wraps a non-null byte array as a Glide Resource. Its size is the array length, and recycle
 * releases nothing, so the array stays usable after Glide is done with it.
 */
package data.buffer;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * Wraps a byte array in a {@link BytesResource}.
 */
public class ByteArrayResource implements Resource<byte[]> {
  
  public final byte[] bytes;
  
  public ByteArrayResource(byte[] bytes) {
    this.bytes = Preconditions.checkNotNull(bytes);
  }
  
  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }
  
  @Override
  public byte[] get() {
    return bytes;
  }
  
  @Override
  public int getSize() {
    return bytes.length;
  }
  
  @Override
  public void recycle() {
    // Do nothing.
  }
}
