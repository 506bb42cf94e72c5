/*
 * Declares protocol operations: lookups by id, by name with group and type, and by groups with
 * type, plus add, update and remove, and paged, filtered lists scoped by type and groups.
 * getPProtocolCount, getPProtocols and getProtocolIds take the same type, groups and filters, so a
 * caller paging protocols should pass the same values to each.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProtocol;

import java.util.List;

/**
 * Defines the operations on protocols and their reaction components.
 */
public interface ProtocolManagementI {

	public abstract PProtocol getPProtocolByID(Integer id, boolean shallow);

	/**
	 * getProtocolByNameAndGroup is declared in two forms: a presentation group returns a
	 * presentation protocol, and an entity group returns an entity.
	 */
	public abstract PProtocol getProtocolByNameAndGroup(String name, PGroup group, Protocol.ProtocolType type);

	public abstract Protocol getProtocolByNameAndGroup(String name, Group group, Protocol.ProtocolType type);

	public abstract List<PProtocol> getPProtocolsByType(List<PGroup> groups, Protocol.ProtocolType type);

	public abstract int getPProtocolCount(Protocol.ProtocolType type, List<PGroup> groups,
			List<FilterUnit> filterOptions) throws FilterException;

	public abstract List<PProtocol> getPProtocols(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, Protocol.ProtocolType type, List<PGroup> groups,
			List<FilterUnit> filterOptions) throws FilterException;

	/**
	 * Takes the same paging, sorting and filter arguments as getPProtocols but yields only the
	 * ids.
	 */
	public abstract List<Integer> getProtocolIds(int startingRecord, int pageSize, String sortColumn,
			int sortOrder, Protocol.ProtocolType type, List<PGroup> groups,
			List<FilterUnit> filterOptions) throws FilterException;

	public abstract PProtocol addProtocol(PProtocol protocolToAdd);

	public abstract PProtocol updateProtocol(PProtocol protocolToEdit);

	/**
	 * Removes by id, while the add and update methods take a presentation object.
	 */
	public abstract void removeProtocol(Integer id);

	/**
	 * Maps a presentation object back to its Protocol entity; null gives null.
	 */
	public abstract Protocol getProtocol(PProtocol protocol);
}
