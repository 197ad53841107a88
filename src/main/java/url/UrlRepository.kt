package url

/**
 * Source of the PaaS service address for the PIR schedule requests; the view model reads the
 * address and token from the stored PaaS auth itself, so nothing is asked of it yet.
 */
class UrlRepository
