/*
 * Connects okio's AsyncTimeout to a socket: when the deadline passes, timedOut closes the socket,
 * which makes threads blocked on it fail, and newTimeoutException reports a timeout as
 * SocketTimeoutException with any given cause attached.
 */
package app.io.buffer;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import okio.AsyncTimeout;
import okio.Okio;

/**
 * An {@code AsyncTimeout} specifically for sockets.
 */
@SuppressWarnings("unused")
public final class SocketAsyncTimeout extends AsyncTimeout
{
	public final Socket	socket;

	public SocketAsyncTimeout( final Socket socket )
	{
		this.socket = socket;
	}

	@Override
	public IOException newTimeoutException( final IOException cause )
	{
		final SocketTimeoutException ioe = new SocketTimeoutException( "timeout" );
		if( cause != null )
			ioe.initCause( cause );
		return ioe;
	}

	@Override
	public void timedOut()
	{
		try
		{
			socket.close();
		}
		catch( final Exception e )
		{
			IoLogger.logger.log( Level.WARNING, "Failed to close timed out socket " + socket, e );
		}
		catch( final AssertionError e )
		{
			// Only the AssertionError that Okio recognizes as the Android getsockname failure is
			// logged; any other propagates.
			if( Okio.isAndroidGetsocknameError( e ) )
			{
				IoLogger.logger.log( Level.WARNING, "Failed to close timed out socket " + socket, e );
			}
			else
			{
				throw e;
			}
		}
	}
}
