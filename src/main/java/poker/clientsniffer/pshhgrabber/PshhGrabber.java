package poker.clientsniffer.pshhgrabber;

/**
 * The hand-history grabber type of MainWindowApi.getSniffer(); no code reads one, so it holds nothing.
 */
public class PshhGrabber {
}
