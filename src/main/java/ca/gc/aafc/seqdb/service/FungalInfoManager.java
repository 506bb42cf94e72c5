/*
 * Keeps fungal info records. It copies presentation objects into entities and saves them, builds
 * presentation objects back from entities, and reports which fields differ between two
 * presentations. Adding and updating both end in saveFungalInfo, which copies the eleven
 * descriptive fields and saves them through the single EntityHome created in setSessionFactory.
 */
package ca.gc.aafc.seqdb.service;

import static ca.gc.aafc.seqdb.service.CollectionInfoManager.compareField;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.FungalInfo;
import ca.gc.aafc.seqdb.interfaces.FungalInfoManagementI;
import ca.gc.aafc.seqdb.presentation.PFungalInfo;

import java.sql.Date;

import org.hibernate.SessionFactory;

/**
 * Manager for the FungalInfo class. Add and update take a null fungal info as none and return
 * null.
 */
public class FungalInfoManager extends SequenceDBManager implements FungalInfoManagementI {

    private EntityHome<FungalInfo> fungalInfoHome;

    public FungalInfoManager() {
        this(true);
    }

    /**
     * With init false the home stays null until setSessionFactory is called.
     */
    public FungalInfoManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        fungalInfoHome = new EntityHome<FungalInfo>(new FungalInfo());
        fungalInfoHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the fungal info, null for null
     */
    public static PFungalInfo pFungalInfoFactory(FungalInfo f) {
        if (f == null) {
            return null;
        }
        // The constructor arguments are positional, so their order must match PFungalInfo's
        // constructor. The add method below uses the same order.
        return new PFungalInfo(f.getFungalInfoId(), f.getName(), f.getAuthority(), f.getNotes(),
                f.getActive(), f.getHabitat(), f.getNutrition(), f.getSubstrate(),
                f.getPathogenicity(), f.getEcology(), f.getDistribution(), f.getBiologicalCycle(),
                f.getLastModified());
    }

    @Override
    public PFungalInfo addFungalInfo(String name, String authority, String notes, Boolean active,
            String habitat, Date nutrition, Date substrate, Date pathogenicity, String ecology,
            String distribution, String biologicalCycle) {
        // The id and last-modified time are passed as null here. The result is the presentation of
        // the saved entity, not of the argument.
        return pFungalInfoFactory(addFungalInfo(new PFungalInfo(null, name, authority, notes,
                active, habitat, nutrition, substrate, pathogenicity, ecology, distribution,
                biologicalCycle, null)));
    }

    @Override
    public FungalInfo addFungalInfo(PFungalInfo pFungalInfo) {
        if (pFungalInfo == null) {
            return null;
        }
        return saveFungalInfo(new FungalInfo(), pFungalInfo);
    }

    /**
     * A fungal info without an id is added.
     */
    @Override
    public FungalInfo updateFungalInfo(PFungalInfo pFungalInfo) {
        if (pFungalInfo == null) {
            return null;
        }
        // A null id falls back to a new entity, so an update can also insert. Otherwise the stored
        // record is loaded and overwritten.
        return saveFungalInfo(pFungalInfo.getId() == null ? new FungalInfo()
                : fungalInfoHome.findById(pFungalInfo.getId()), pFungalInfo);
    }

    /**
     * Copies every descriptive field, nulls included, but never the id or the last-modified time.
     * attachDirty saves both a new entity and a loaded one, which is why add and update can share
     * this path.
     */
    private FungalInfo saveFungalInfo(FungalInfo f, PFungalInfo p) {
        f.setName(p.getName());
        f.setAuthority(p.getAuthority());
        f.setNotes(p.getNotes());
        f.setActive(p.getActive());
        f.setHabitat(p.getHabitat());
        f.setNutrition(p.getNutrition());
        f.setSubstrate(p.getSubstrate());
        f.setPathogenicity(p.getPathogenicity());
        f.setEcology(p.getEcology());
        f.setDistribution(p.getDistribution());
        f.setBiologicalCycle(p.getBiologicalCycle());
        fungalInfoHome.attachDirty(f);
        return f;
    }

    /**
     * A field is compared only when the database value is not null.
     *
     * @return the names of the fields that differ, each preceded by a space; "" when none
     */
    @Override
    public String compareFungalInfo(PFungalInfo pOld, PFungalInfo pNew) {
        // The labels are joined in this fixed order. With only Name and Habitat differing, the
        // result reads " Name Habitat".
        return compareField(pOld.getName(), pNew.getName(), " Name")
                + compareField(pOld.getAuthority(), pNew.getAuthority(), " Authority")
                + compareField(pOld.getNotes(), pNew.getNotes(), " Notes")
                + compareField(pOld.getActive(), pNew.getActive(), " Active")
                + compareField(pOld.getHabitat(), pNew.getHabitat(), " Habitat")
                + compareField(pOld.getNutrition(), pNew.getNutrition(), " Nutrition")
                + compareField(pOld.getSubstrate(), pNew.getSubstrate(), " Substrate")
                + compareField(pOld.getPathogenicity(), pNew.getPathogenicity(), " Pathogenicity")
                + compareField(pOld.getEcology(), pNew.getEcology(), " Ecology")
                + compareField(pOld.getDistribution(), pNew.getDistribution(), " Distribution")
                + compareField(pOld.getBiologicalCycle(), pNew.getBiologicalCycle(), " Biological Cycle");
    }

    @Override
    protected Class getBaseClass() {
        return FungalInfo.class;
    }
}
