package ca.gc.aafc.seqdb.interfaces;

/**
 * Interface to manage the startup of the FileSystemWatcher.
 *
 *
 */
public interface FileSystemWatcherManagementI {
}
