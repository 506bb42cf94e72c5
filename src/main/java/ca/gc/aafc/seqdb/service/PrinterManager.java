/*
 * Creates, updates, deletes and looks up printers, turning each Printer entity and its LabelFormat
 * into a PPrinter. setSessionFactory builds the printer and label-format homes that every method
 * uses. Writes resolve the label format by id through its home before persisting or calling
 * attachDirty. Paged lists and counts go through the inherited addSortAndFilterCriteria with a
 * FilterUnit list. Lookups by name or alias use query-by-example and treat more than one match as
 * an error.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.LabelFormat;
import ca.gc.aafc.seqdb.entities.Printer;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.PrinterManagementI;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;
import ca.gc.aafc.seqdb.presentation.PPrinter;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;

public class PrinterManager extends  SequenceDBManager implements PrinterManagementI {

    /**
     * Loads, persists, updates and deletes Printer rows, and builds the Criteria for paging and
     * counting.
     */
    private EntityHome<Printer> printerHome;
    /**
     * Resolves label formats by id when printers are added or updated, and supplies the printers
     * of a format.
     */
    private EntityHome<LabelFormat> labelFormatHome;


    /** Constructor with default session factory for testing.  it's
     *  important to call setSessionFactory with the real session if
     *  not running a test. */
    public PrinterManager() {
        // Passing true makes the no-argument constructor fetch the test session factory at once.
        this(true);
    }

    /** Constructor with option to not init the session factory.  Same
     *  rule as the other constructor applies-- must call
     *  setSessionFactory to get the manager to be useful in
     *  production.
     *  @param init if false, don't get a sessionFact */
    public PrinterManager(boolean init) {
        if (init)
            init();
    }

    /**
     * Binds both homes to fact, so it must run only after fact is assigned, which
     * setSessionFactory makes sure of.
     */
    private void createHomeObject() {
        printerHome = new EntityHome <Printer> (new Printer());
        labelFormatHome = new EntityHome<LabelFormat> (new LabelFormat());
        printerHome.setSessionFactory(fact);
        labelFormatHome.setSessionFactory(fact);
    }

    private void init() {
        setSessionFactory(createOrGetTestSessionFactory());
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        // fact is inherited from SequenceDBManager. Replacing the factory also replaces any homes
        // set through the setters.
        fact = sessionFactory;
        createHomeObject();
    }

    protected Class getBaseClass() {
        return Printer.class;
    }


    public EntityHome<Printer> getPrinterHome() {
        return printerHome;
    }

    public void setPrinterHome(EntityHome<Printer> printerHome) {
        this.printerHome = printerHome;
    }

    public EntityHome<LabelFormat> getLabelFormatHome() {
        return labelFormatHome;
    }

    public void setLabelFormatHome(EntityHome<LabelFormat> labelFormatHome) {
        this.labelFormatHome = labelFormatHome;
    }

    
    
    /**
     * A null printer becomes an empty PPrinter, so the name and alias lookups return an empty
     * object rather than null when nothing matches.
     */
    public static PPrinter pPrinterFactory (Printer printer) {
        if (printer == null) {
            return new PPrinter();
        }

        PLabelFormat labelFormat = LabelFormatManager.pLabelFormatFactory (printer.getLabelFormat());
        return new PPrinter (printer.getPrinterId(), 
                             printer.getPrinterName(),
                             printer.getAlias(),
                             printer.getPath(),
                             printer.getLocation(),
                             printer.getIpAddress(),
                             printer.getAssetTag(),
                             labelFormat,
                             printer.getLastModified());
    }

    /**
     * The label format must carry an id and is loaded by it. The input's id is copied as well, so
     * the entity keeps whatever id the caller supplied.
     */
    public PPrinter addPrinter (PPrinter pPrinter) {
        PLabelFormat pLabelFormat = pPrinter.getLabelFormat();
        LabelFormat labelFormat = null;
        if (pLabelFormat.getId() == null) {
            throw new RuntimeException ("LabelFormat doesn't have an id");
        } 
        labelFormat = getLabelFormatHome().findById(pLabelFormat.getId());
        
        Printer printer = new Printer();
        printer.setPrinterId(pPrinter.getId());
        printer.setPrinterName(pPrinter.getPrinterName());
        printer.setAlias(pPrinter.getAlias());
        printer.setPath(pPrinter.getPath());
        printer.setLocation(pPrinter.getLocation());
        printer.setIpAddress(pPrinter.getIpAddress());
        printer.setAssetTag(pPrinter.getAssetTag());
        printer.setLabelFormat(labelFormat);
                
        // persistPrinter rejects a printer with no name before anything is stored.
        return pPrinterFactory(persistPrinter(printer));
    }

    /**
     * Copies the editable fields onto the given entity but saves nothing and leaves its id
     * untouched, so the caller decides when to persist.
     */
    public Printer updatePrinter(Printer printer, PPrinter updatedPPrinter) {
        printer.setPrinterName(updatedPPrinter.getPrinterName());
        printer.setAlias(updatedPPrinter.getAlias());
        printer.setPath(updatedPPrinter.getPath());
        printer.setLocation(updatedPPrinter.getLocation());
        printer.setIpAddress(updatedPPrinter.getIpAddress());
        printer.setAssetTag(updatedPPrinter.getAssetTag());
                
        // labelFormatHome is a findById of the labelFormat associated
        // to the update object
        printer.setLabelFormat(getLabelFormatHome().findById(updatedPPrinter.getLabelFormat().getId()));
        
        return printer;
    }

    public PPrinter updatePrinter(PPrinter updatedPrinter) {
        // Loads the stored printer by the presentation object's id, then overwrites its fields
        // with the submitted values.
        Printer printer = getPrinterHome().findById(updatedPrinter.getId());
        printer.setPrinterName(updatedPrinter.getPrinterName());
        printer.setAlias(updatedPrinter.getAlias());
        printer.setPath(updatedPrinter.getPath());
        printer.setLocation(updatedPrinter.getLocation());
        printer.setIpAddress(updatedPrinter.getIpAddress());
        printer.setAssetTag(updatedPrinter.getAssetTag());
                
        // labelFormatHome is a findById of the labelFormat associated
        // to the update object
        printer.setLabelFormat(getLabelFormatHome().findById(updatedPrinter.getLabelFormat().getId()));
        
        
        // The Printer argument selects the private one-argument overload, which passes the changed
        // entity to attachDirty.
        return pPrinterFactory(updatePrinter(printer));
    }

    /**
     * Returns the same instance it was given, so calls can be chained into pPrinterFactory.
     */
    private Printer updatePrinter (Printer printer) {
        getPrinterHome().attachDirty (printer);
        return printer;
    }
    
    /**
     * The name check runs before persist, so no nameless printer reaches the home.
     */
    private Printer persistPrinter (Printer printer) {
        if (printer.getPrinterName() == null) {
            throw new RuntimeException ("Tried to persist a Printer without a Name");
        }
        getPrinterHome().persist(printer);
        return printer;
    }

    /**
     * Loads by id first, because the home deletes entities, not presentation objects.
     */
    public void removePrinter (PPrinter pPrinter) {
        Printer printer = getPrinterHome().findById(pPrinter.getId());
        getPrinterHome().delete(printer);
    }

    /**
     * Returns null for an unknown id, unlike getPrinterByName, which returns an empty PPrinter.
     */
    public PPrinter getPrinterByID(Integer id) {
        Printer printer = getPrinterHome().findById(id);
        if (printer == null) {
            return null;
        }
        
        return pPrinterFactory(printer);
    }

    /**
     * A null argument returns null without querying.
     */
    public Printer getPrinter(PPrinter pPrinter) {
        if (pPrinter == null) {
            return null;
        }
        return getPrinterHome().findById(pPrinter.getId());
    }
    
    public int getPrinterCount(List<FilterUnit> filters) 
        throws FilterException {
        
        Criteria criteria = printerHome.createCriteria();
    	// The rowCount projection makes the first list entry the count, which is then parsed to an
    	// int.
    	criteria.setProjection(Projections.rowCount());
        addSortAndFilterCriteria(null,0,filters,criteria);
        LOGGER.debug (criteria.toString());
        return Integer.parseInt(criteria.list().get(0).toString());
    }
        
    public List<PPrinter> getPrinters (int startingRecord,
                                          int pageSize, 
                                          String sortColumn, 
                                          int sortOrder,
                                          List<FilterUnit> filters
                                          ) throws FilterException {
        Criteria criteria = printerHome.createCriteria();
        // Paging is zero-based. startingRecord 0 with pageSize 25 returns the first 25 filtered
        // and sorted rows.
        criteria.setMaxResults(pageSize);
        criteria.setFirstResult(startingRecord);
        addSortAndFilterCriteria(sortColumn,sortOrder,filters,criteria);

        List<PPrinter> printers = new ArrayList<PPrinter>
            (pageSize);
        List results = criteria.list();
        for (Object p : results) {
            printers.add(pPrinterFactory ((Printer) p));
        }
        return printers;
    }
    
    public List<PPrinter> getPrinters() {
        // A freshly constructed Printer serves as the example, and each row the home returns is
        // converted.
        Printer example = new Printer();
        List <Printer> dbPrinters = getPrinterHome().findByExample(example);
        List<PPrinter> printers = new ArrayList<PPrinter>();
        for (Printer p : dbPrinters) {
            printers.add (pPrinterFactory (p));
        }
        return printers;
    }

    public PPrinter getPrinterByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException ("name cannot be null");
        }
        Printer example = new Printer();
        example.setPrinterName(name);
        List<Printer> printers = getPrinterHome().findByExample(example);
        // More than one printer with the same name is an error, not a choice among them.
        if (printers.size() > 1) {
            throw new RuntimeException
            ("Unique constraint violated, should never be more than one printer with the same name: " + name);
        }
        // With no match, p is null, and the factory below turns it into an empty PPrinter.
        Printer p = (printers.size() > 0) ? printers.get(0) : null;
        if (p == null) {
            LOGGER.debug ("Printer not found with name: " + name);
        }
        return pPrinterFactory (p);
    }

    public PPrinter getPrinterByAlias(String alias) {
        if (alias == null) {
            throw new IllegalArgumentException ("alias cannot be null");
        }
        Printer example = new Printer();
        example.setAlias(alias);
        List<Printer> printers = getPrinterHome().findByExample(example);
        // Same rule as the name lookup: two or more printers with one alias throw.
        if (printers.size() > 1) {
            throw new RuntimeException
            ("Unique constraint violated, should never be more than one printer with the same alias: " + alias);
        }
        Printer p = (printers.size() > 0) ? printers.get(0) : null;
        if (p == null) {
            LOGGER.debug ("Printer not found with alias: " + alias);
        }
        return pPrinterFactory (p);
    }
        
    public List<PPrinter> getPrintersByLabelFormat(PLabelFormat labelFormat) {
        
        // The printers come from the loaded format's own collection, not from a Criteria query,
        // and the list is sized to match it.
        LabelFormat l = labelFormatHome.findById(labelFormat.getId());
        List<PPrinter> printers = new ArrayList<PPrinter>(l.getPrinters().size());
        for (Printer p : l.getPrinters()) {
            printers.add(pPrinterFactory (p));
        }
        

        return printers;
        
    }
}
