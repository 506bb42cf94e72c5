/*
 * Handles FileSystemWatcherEntry records through one EntityHome, built in setSessionFactory from
 * the given factory; the default constructor makes that call with the inherited
 * createOrGetTestSessionFactory, while passing false leaves the home null until setSessionFactory
 * is called. A static factory copies an entry's path, recursion flag, file-name filter, entity
 * type and auto-link settings into a PFileSystemWatcherEntry.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.FileSystemWatcherEntry;
import ca.gc.aafc.seqdb.interfaces.FileSystemWatcherManagementI;
import ca.gc.aafc.seqdb.presentation.PFileSystemWatcherEntry;

import org.hibernate.SessionFactory;

public class FileSystemWatcherManager extends SequenceDBManager implements
		FileSystemWatcherManagementI {
	private EntityHome<FileSystemWatcherEntry> entityHome;

	public FileSystemWatcherManager() {
		this(true);
	}

	public FileSystemWatcherManager(boolean init) {
		if (init)
			init();
	}
	private void init() {
		setSessionFactory(createOrGetTestSessionFactory());

	}

	@Override
	public void setSessionFactory(SessionFactory sessionFactory) {
		// fact is set before the home is built because createHomeObject passes it on.
		fact = sessionFactory;
		createHomeObject();
	}
	
	private void createHomeObject() {
		// Rebuilt on every setSessionFactory call, so the home always uses the latest factory.
		this.entityHome = new EntityHome<FileSystemWatcherEntry>(new FileSystemWatcherEntry());
		this.entityHome.setSessionFactory(fact);
	}

	@Override
	protected Class getBaseClass() {
		return FileSystemWatcherEntry.class;
	}
	
	public static PFileSystemWatcherEntry pFileSystemWatcherEntryFactory(FileSystemWatcherEntry fileSystemWatcherEntry){
		PFileSystemWatcherEntry pFileSystemWatcherEntry = null;
		// A null entry yields null instead of an empty presentation object.
		if(fileSystemWatcherEntry != null){
			pFileSystemWatcherEntry = new PFileSystemWatcherEntry(
					fileSystemWatcherEntry.getFileSystemWatcherEntryId(),
					fileSystemWatcherEntry.getPath(),
					fileSystemWatcherEntry.getRecursive(),
					fileSystemWatcherEntry.getFileNameFilter(),
					fileSystemWatcherEntry.getEntityType(),
					fileSystemWatcherEntry.getAutoLink(),
					fileSystemWatcherEntry.getAutoLinkingRegex(),
					fileSystemWatcherEntry.getFieldToLink());
		}
		return pFileSystemWatcherEntry;
	}
}
