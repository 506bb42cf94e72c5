/*
 * Turns barcodeable presentation objects into barcode strings, and turns barcode strings back into
 * objects fetched through the entity managers. encode needs only the static tables: codeMap gives
 * the two-digit entity code, and collectionMap gives the prefix for entities tied to a biological
 * collection. decode splits the string at its hyphen and reads either the letter-code layout or
 * the numeric layout. From that it picks the manager to query by ID, so the matching manager must
 * be set through its setter before decode runs. keyMap and printableEntities are public lookup
 * tables built once in the static block.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.interfaces.AccountManagementI;
import ca.gc.aafc.seqdb.interfaces.Barcodeable;
import ca.gc.aafc.seqdb.interfaces.ContainerManagementI;
import ca.gc.aafc.seqdb.interfaces.MixedSpecimenManagementI;
import ca.gc.aafc.seqdb.interfaces.PcrPrimerManagementI;
import ca.gc.aafc.seqdb.interfaces.ProductManagementI;
import ca.gc.aafc.seqdb.interfaces.SampleManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenManagementI;
import ca.gc.aafc.seqdb.interfaces.SpecimenReplicateManagementI;
import ca.gc.aafc.seqdb.interfaces.StorageManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PPcrPrimer;
import ca.gc.aafc.seqdb.presentation.PProduct;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;
import ca.gc.aafc.seqdb.presentation.PStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class generates barcode strings for barcodeable objects.
 * The barcode string format is a 2-digit biological collection prefix ("00" for entities without
 * a biological collection), a hyphen, a 2-digit entity code and a 9-digit zero-padded unique ID.
 * Also, this class can decode a barcode string, in this format or in the older letter-code format,
 * back into the data object it was generated from.
 */
public class BarcodeFactory {

	/**
	 * Logger named after the runtime class, so a subclass logs under its own name.
	 */
	private Log log = LogFactory.getLog(this.getClass());
	
	/**
	 * Managers are supplied through the setters below and stay null until then; decode fetches
	 * entities through them, while encode never touches them.
	 */
	private SpecimenManagementI specimenManager;
	private SpecimenReplicateManagementI specimenReplicateManager;
	private MixedSpecimenManagementI mixedSpecimenManager;
	private SampleManagementI sampleManager;
	private ContainerManagementI containerManager;
	private StorageManagementI storageManager;
	private AccountManagementI accountManager;
	private ProductManagementI productManager;
	private PcrPrimerManagementI pcrPrimerManager;

	/**
	 * Class-to-code table; encode looks up the object's exact runtime class, so a subclass of a
	 * mapped class is not found.
	 */
	private static final Map<Class, String> codeMap = new HashMap<Class, String>();
	/**
	 * Values carry their trailing hyphen so encode can concatenate prefix and code directly.
	 */
	private static final Map<String, String> collectionMap;
	/**
	 * Maps each barcodeable class to a short entity name; the same eight classes as codeMap.
	 */
	public static final Map<Class, String> keyMap;
	/**
	 * keyMap's names sorted alphabetically: Account, Container, MixedSpecimen, PcrPrimer, Product,
	 * Sample, SpecimenReplicate, Storage; wrapped so callers cannot change it.
	 */
	public static final List<String> printableEntities;

	static {
		codeMap.put(PSpecimenReplicate.class,	"01");
		codeMap.put(PMixedSpecimen.class,		"03");
		codeMap.put(PSample.class,				"04");
		codeMap.put(PPcrPrimer.class,			"05");
		codeMap.put(PProduct.class,				"06");
		codeMap.put(PContainer.class,			"07");
		codeMap.put(PStorage.class,				"08");
		codeMap.put(PAccount.class,				"00");

		collectionMap = new HashMap<String, String>();
		collectionMap.put("DAO",		"01-");
		collectionMap.put("DAOM",		"02-");
		collectionMap.put("CCFC",	"03-");
		collectionMap.put("AMF",	    "04-");
		collectionMap.put("CNC",		"05-");
		collectionMap.put("WORKING",	"06-");
		
		keyMap = new HashMap<Class, String>();
		keyMap.put(PSpecimenReplicate.class,	"SpecimenReplicate");
		keyMap.put(PMixedSpecimen.class,		"MixedSpecimen");
		keyMap.put(PSample.class,				"Sample");
		keyMap.put(PContainer.class,			"Container");
		keyMap.put(PStorage.class,				"Storage");
		keyMap.put(PAccount.class,				"Account");
		keyMap.put(PProduct.class,				"Product");
		keyMap.put(PPcrPrimer.class,			"PcrPrimer" );
		
		List<String> printableEntitiesTemp = new ArrayList<String>();
		printableEntitiesTemp.addAll(keyMap.values());
		Collections.sort(printableEntitiesTemp);
		
		printableEntities = Collections.unmodifiableList(printableEntitiesTemp);
	}

	
	/**
	 * Leaves every manager null; encode works at once, but decode needs the relevant setter called
	 * first.
	 */
	public BarcodeFactory() {
		
	}
	
	/**
	 * Generate a barcode string for a barcodeable object.
	 * 
	 * @param barcodeableObject
	 * @return Unique barcode identifier
	 */
	public String encode(Barcodeable barcodeableObject) {

		// Stays null unless a collection lookup below succeeds, which selects the "06-" fallback.
		String collectionPrefix = null;
		// A class absent from codeMap gives null here, and the next line then throws a
		// NullPointerException.
		String code = codeMap.get(barcodeableObject.getClass());
		// Strips leading zeros but keeps a lone final zero: "04" becomes "4" and 4, while "00"
		// becomes "0" and 0, so PAccount falls outside the 1 to 4 range.
		Integer codeAsInt = Integer.parseInt(code.replaceFirst("^0+(?!$)", ""));


		// Look for the biological collection of entities that have one (codes 01 to 04).
		if (codeAsInt > 0 && codeAsInt < 5) {

			// A specimen replicate takes its collection from its parent specimen, not from itself.
			if (code.equals("01"))       { collectionPrefix = collectionMap.get(((PSpecimenReplicate)barcodeableObject).getSpecimen().getBiologicalCollection().getName()); }
			else if (code.equals("02"))  { collectionPrefix = collectionMap.get(((PSpecimenReplicate)barcodeableObject).getSpecimen().getBiologicalCollection().getName()); }
			else if (code.equals("03"))  { collectionPrefix = collectionMap.get(((PMixedSpecimen)barcodeableObject).getBiologicalCollection().getName()); }
			else if (code.equals("04"))  {

				// A sample takes its collection from its linked specimen replicate or mixed
				// specimen; only a linked object with a non-null ID is consulted.
				PSample sample = (PSample)barcodeableObject;
				PSpecimenReplicate specimenReplicate = sample.getSpecimenReplicate();
				PMixedSpecimen mixedSpecimen = sample.getMixedSpecimen();

				// Look at the specimen replicate first.
				if (specimenReplicate != null && specimenReplicate.getId() != null) {
					collectionPrefix = collectionMap.get(specimenReplicate.getSpecimen().getBiologicalCollection().getName()); 
				}
				// Then look at the mixed specimen.
				else if (mixedSpecimen != null && mixedSpecimen.getId() != null) {
					collectionPrefix = collectionMap.get(mixedSpecimen.getBiologicalCollection().getName());
				}
			}
			if (collectionPrefix == null) { collectionPrefix = "06-"; } // Default for an unknown biological collection.
			{
				// Example: a sample with ID 42 whose replicate's specimen is in "DAOM" gives "02-"
				// + "04" + "000000042" = "02-04000000042"; an ID longer than nine digits is
				// printed in full, not cut.
				return collectionPrefix + code + String.format("%09d", barcodeableObject.getId());
			}
		}

		// Codes 00 and 05 to 08 have no collection, so they always get "00-"; an account with ID 7
		// gives "00-00000000007".
		return "00-" + code + String.format("%09d", barcodeableObject.getId());
	}


	/**
	 * Returns the presentation object for a barcode, throwing a RuntimeException on a malformed
	 * string or an unknown code; the collection prefix of the numeric layout plays no part in the
	 * lookup.
	 */
	public Barcodeable decode(String barcode) {

		log.info("Decoding: " + barcode);
		String code = "";
		Integer uniqueId = null;
		// Exactly one hyphen is required; "02-04000000042" splits into "02" and "04000000042".
		String[] split = barcode.split("-");
		if(split.length!=2){
			throw new RuntimeException("Unable to decode barcode sequence: " + barcode
					+ ", incorrect format given");
		}
		// The pattern needs at least two characters before the hyphen, so a one-character prefix
		// matches neither branch and reaches the final throw.
		if (split[0].matches("^[A-Z]+.+")) { // Old style: a letter code precedes the ID.
			
			code = split[0];
			// The whole part after the hyphen is the ID; a non-numeric part makes parseInt throw
			// NumberFormatException.
			uniqueId = Integer.parseInt(split[1]);
			log.info(barcode + ": " + code + " " + uniqueId);
			if (code.equals("SPE")) { 
				log.info("Retrieving SpecimenReplicate: " + uniqueId);
				return specimenReplicateManager.getPSpecimenReplicateByID(uniqueId, false); 
			}
			else if (code.equals("MSP")) { 
				log.info("Retrieving MixedSpecimen: " + uniqueId);
				return mixedSpecimenManager.getPMixedSpecimenByID(uniqueId, false); 
			}
			else if (code.equals("SAM")) { 
				log.info("Retrieving Sample: " + uniqueId);
				return sampleManager.getPSampleByID(uniqueId, false); 
			}
			else if (code.equals("CON")) { 
				log.info("Retrieving Container: " + uniqueId);
				return containerManager.getContainerById(uniqueId, false); 
			}
			else if (code.equals("STR")){ 
				log.info("Retrieving Storage: " + uniqueId);
				return storageManager.getStorageById(uniqueId, false); 
			}
			else if (code.equals("ACC")) { 
				log.info("Retrieving Account: " + uniqueId);
				return accountManager.getAccountById(uniqueId); 
			}
			else if (code.equals("PRD")) { 
				log.info("Retrieving Product: " + uniqueId );
				return productManager.getPProductById(uniqueId, false); 
			}
			else if (code.equals("PRI")) { 
				log.info("Retrieving PcrPrimer : " + uniqueId);
				return pcrPrimerManager.getPPcrPrimerByID(uniqueId, false); 
			}
			else {throw new RuntimeException("Unable to decode barcode sequence: " + barcode + ", unknown code: " + code); }
		}
		else if (split[0].matches("^[0-9]+.+")) { // New style: collection prefix, then 2-digit code and zero-padded ID.
			
			// The first two digits after the hyphen are the entity code; a part shorter than two
			// characters makes substring throw.
			code = split[1].substring(0,2);
			// The remaining digits minus leading zeros are the ID: "04000000042" gives code "04"
			// and ID 42, and an all-zero ID gives 0.
			uniqueId = Integer.parseInt(split[1].substring(2).replaceFirst("^0+(?!$)", ""));
			log.info(barcode + ": " + code + " " + uniqueId);
			if (code.equals("01")) { 
				log.info("Retrieving SpecimenReplicate: " + uniqueId);
				return specimenReplicateManager.getPSpecimenReplicateByID(uniqueId, false); 
			}
			else if (code.equals("03")) { 
				log.info("Retrieving MixedSpecimen: " + uniqueId);
				return mixedSpecimenManager.getPMixedSpecimenByID(uniqueId, false); 
			}
			else if (code.equals("04")) { 
				log.info("Retrieving Sample: " + uniqueId);
				return sampleManager.getPSampleByID(uniqueId, false); 
			}
			else if (code.equals("07")) { 
				log.info("Retrieving Container: " + uniqueId);
				return containerManager.getContainerById(uniqueId, false); 
			}
			else if (code.equals("08")){ 
				log.info("Retrieving Storage: " + uniqueId);
				return storageManager.getStorageById(uniqueId, false); 
			}
			else if (code.equals("00")) { 
				log.info("Retrieving Account: " + uniqueId);
				return accountManager.getAccountById(uniqueId); 
			}
			else if (code.equals("06")) { 
				log.info("Retrieving Product: " + uniqueId );
				return productManager.getPProductById(uniqueId, false); 
			}
			else if (code.equals("05")) { 
				log.info("Retrieving PcrPrimer : " + uniqueId);
				return pcrPrimerManager.getPPcrPrimerByID(uniqueId, false); 
			}
			else {throw new RuntimeException("Unable to decode barcode sequence: " + barcode + ", unknown code: " + code); }

		}			
		else {throw new RuntimeException("Unable to decode barcode sequence: " + barcode + ", unknown code: " + code); }
	}

	/* 
	 * Getters and setters
	 */
	public SpecimenManagementI getSpecimenManager() { return specimenManager; }
	/**
	 * Like the other setters, this is how the managers get wired in before decode is used.
	 */
	public void setSpecimenManager(SpecimenManagementI specimenManager) { this.specimenManager = specimenManager; }

	public SpecimenReplicateManagementI getSpecimenReplicateManager() { return specimenReplicateManager; }
	public void setSpecimenReplicateManager(SpecimenReplicateManagementI specimenReplicateManager) { this.specimenReplicateManager = specimenReplicateManager; }
	
	public MixedSpecimenManagementI getMixedSpecimenManager() { return mixedSpecimenManager; }
	public void setMixedSpecimenManager(MixedSpecimenManagementI mixedSpecimenManager) { this.mixedSpecimenManager = mixedSpecimenManager; }

	public SampleManagementI getSampleManager() { return sampleManager; }
	public void setSampleManager(SampleManagementI sampleManager) { this.sampleManager = sampleManager; }

	public ContainerManagementI getContainerManager() { return containerManager; }
	public void setContainerManager(ContainerManagementI containerManager) { this.containerManager = containerManager; }

	public StorageManagementI getStorageManager() { return storageManager; }
	public void setStorageManager(StorageManagementI storageManager) { this.storageManager = storageManager; }

	public AccountManagementI getAccountManager() { return accountManager; }
	public void setAccountManager(AccountManagementI accountManager) { this.accountManager = accountManager; }

	public ProductManagementI getProductManager() { return productManager; }
	public void setProductManager(ProductManagementI productManager) { this.productManager = productManager; }

	public PcrPrimerManagementI getPcrPrimerManager() {return pcrPrimerManager;}
	public void setPcrPrimerManager(PcrPrimerManagementI pcrPrimerManager) {this.pcrPrimerManager = pcrPrimerManager;}
}
