/*
 * Declares how a MixsSpecification entity is added or updated from its presentation form and how
 * the presentation form is read back by id.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.MixsSpecification;
import ca.gc.aafc.seqdb.presentation.PMixsSpecification;

public interface MixsSpecificationManagerI {

  public MixsSpecification addMixsSpecification(PMixsSpecification pMixsSpecification);

  public MixsSpecification updateMixsSpecification(PMixsSpecification pMixsSpecification);

  public PMixsSpecification getPMixsSpecificationById(Integer id);
}
