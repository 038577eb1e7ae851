package app.pay;

/**
 * The payment library's logger; LogConfig is the one in use.
 */
public interface Logger {
}
