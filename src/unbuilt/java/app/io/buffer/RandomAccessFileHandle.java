package app.io.buffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class RandomAccessFileHandle implements Closeable
{
	public final RandomAccessFile	file;

	public final ReentrantLock		lock	= new ReentrantLock();

	/**
	 * Number of sources handed out by newSourceAt; read and written only under lock.
	 */
	public int						openCount;
	/**
	 * Once set under lock it is never cleared, so a second close returns at once.
	 */
	public boolean					closed;

	public RandomAccessFileHandle( final RandomAccessFile file )
	{
		this.file = file;
	}

	@Override
	public void close()
	{
		lock.lock();
		try
		{
			if( closed )
				return;
			closed = true;

			// Sources remain open, so the file stays open; close only marks the handle closed.
			if( openCount != 0 )
				return;
		}
		finally
		{
			lock.unlock();
		}

		// Don't hold the lock while doing I/O to close the file. In this case we can close because we're sure that
		// openCount is 0.
		closeFile();
	}

	/** Closes the file while holding this object's monitor. */
	private synchronized void closeFile()
	{
		try
		{
			file.close();
		}
		catch( final IOException e )
		{
			throw rethrow( e );
		}
	}

	/** Returns the length of the file. */
	public long size() throws IOException
	{
		lock.lock();
		try
		{
			if( closed )
				throw new IllegalStateException( "closed" );
		}
		finally
		{
			lock.unlock();
		}

		// Don't hold the lock while doing I/O to read the file size.
		return sizeFile();
	}

	/** Reads the file size while holding this object's monitor. */
	private synchronized long sizeFile() throws IOException
	{
		return file.length();
	}

	/** Returns a new source that reads this file starting at {@code fileOffset}. */
	public FileSource newSourceAt( final long fileOffset )
	{
		lock.lock();
		try
		{
			if( closed )
				throw new IllegalStateException( "closed" );
			// Counted under the same lock close uses, so a concurrent close sees this source and
			// leaves the file open.
			openCount++;
		}
		finally
		{
			lock.unlock();
		}
		return new FileSource( this, fileOffset );
	}

	/** Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow( final Throwable thrown ) throws T
	{
		// The unchecked cast lets the original checked exception escape unchanged and undeclared.
		throw (T) thrown;
	}
}
