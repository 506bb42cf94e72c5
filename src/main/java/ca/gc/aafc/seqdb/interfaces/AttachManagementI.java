/*
 * Declares operations to list, fetch, add, update and delete attachments tied to an entity.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PEntityAttach;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface AttachManagementI {

  public abstract List<PEntityAttach> getAttachsByEntityId(int id);

  public abstract PEntityAttach getPGenericAttach(int attachId,int rId);

  /**
   * Takes the upload as a File and may throw IOException.
   */
  public abstract void addAttach(PEntityAttach pGenericAttach,File uploadFile) throws IOException;

  public abstract void updateAttach(PEntityAttach<?> pGenericAttach);

  public abstract void deleteAttach(int attachId);

}
