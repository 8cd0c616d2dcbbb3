/*
 * Exposes an array of ByteString segments as a fixed-size, read-only List: size and get read the
 * array directly, and the element searches first reject anything that is not a ByteString, then
 * use AbstractList's linear equals-based scan. The int directory array is stored by reference
 * alongside the segments.
 */
package app.io.buffer;

import java.util.AbstractList;
import java.util.RandomAccess;

import okio.ByteString;

/**
 * A random-access list of {@code ByteString} instances with an accompanying int directory.
 */
@SuppressWarnings("nls")
public final class SegmentList extends AbstractList implements RandomAccess
{
	public final ByteString[]	segments;
	public final int[]			directory;

	public SegmentList( final ByteString[] segments, final int[] directory )
	{
		this.segments = segments;
		this.directory = directory;
	}

	@Override
	public int size()
	{
		return segments.length;
	}

	@Override
	public boolean contains( final Object element )
	{
		// Null and non-ByteString arguments answer false or -1 without any scan.
		if( !(element instanceof ByteString) )
			return false;
		return super.contains( (ByteString) element );
	}

	@Override
	public Object get( final int index )
	{
		return segments[index];
	}

	@Override
	public int indexOf( final Object element )
	{
		if( !(element instanceof ByteString) )
			return -1;
		return super.indexOf( (ByteString) element );
	}

	@Override
	public int lastIndexOf( final Object element )
	{
		if( !(element instanceof ByteString) )
			return -1;
		return super.lastIndexOf( (ByteString) element );
	}
}
