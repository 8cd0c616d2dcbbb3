package location.client;

/**
 * Location client api
 *
 */
public interface LocationClientApi
{
}
