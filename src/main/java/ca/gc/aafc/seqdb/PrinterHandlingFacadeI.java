package ca.gc.aafc.seqdb;

import ca.gc.aafc.seqdb.interfaces.AccountProfilePrinterManagementI;
import ca.gc.aafc.seqdb.interfaces.BarcodeableMapManagementI;
import ca.gc.aafc.seqdb.interfaces.LabelFormatManagementI;
import ca.gc.aafc.seqdb.interfaces.LabelTemplateManagementI;
import ca.gc.aafc.seqdb.interfaces.PrinterManagementI;

/**
 * The printer facade: printers, label formats, label templates, barcodeable maps and the printer
 * settings of account profiles.
 */
public interface PrinterHandlingFacadeI extends PrinterManagementI, LabelFormatManagementI,
		LabelTemplateManagementI, BarcodeableMapManagementI, AccountProfilePrinterManagementI {
}
