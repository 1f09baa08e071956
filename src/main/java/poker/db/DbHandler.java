package poker.db;

/**
 * The database handler type of MainWindowApi.setDbHandler(); the program reaches its database through Database, so it holds nothing.
 */
public class DbHandler {
}
