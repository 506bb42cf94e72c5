/*
 * Declares how specimen attachments are listed per specimen or paged across several specimens,
 * counted, fetched by id, added with a file, updated and deleted by id.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.presentation.PSpecimenAttach;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface SpecimenAttachManagementI {

  List<PSpecimenAttach> getSpecimenAttachsBySpecimenId(int id);
  
  /**
   * The imageFilter flag limits the count to attachments whose image size was read.
   */
  Integer getSpecimenAttachCountBySpecimenIds(List<Integer> identifiers, boolean imageFilter);

  /**
   * Takes the same identifiers and imageFilter as the count method, so a page and its total agree.
   */
  List<PSpecimenAttach> getSpecimenAttachsBySpecimenIds(List<Integer> identifiers, boolean imageFilter, int startRow, int maxRow, String sort, int sortOrder) throws FilterException;
  
  PSpecimenAttach getPSpecimenAttachById(int id);
  
  /**
   * The record is added together with a File, and file handling may raise IOException.
   */
  void addSpecimenAttach(PSpecimenAttach pSpecimenAttach, File file) throws IOException;
  
  void updateSpecimenAttach(PSpecimenAttach pSpecimenAttach);
  
  void deleteSpecimenAttach(int id);
}
