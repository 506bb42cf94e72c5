package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.PcrBatch;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.presentation.PPcrReaction;

/**
 * PCR reactions: their presentation and the tube number of their well.
 */
public class PcrReactionManager {

    protected static PPcrReaction pPcrReactionFactory(PcrReaction pcrReaction) {
        if (pcrReaction == null) {
            return null;
        }
        PPcrReaction pPcrReaction = new PPcrReaction();
        pPcrReaction.setId(pcrReaction.getPcrReactionId());
        return pPcrReaction;
    }

    /**
     * The number of a well such as "B03" on its plate, counted down the columns: "A01" is 1,
     * "B01" 2, and "A02" follows the last row of column 1 (8 rows on a 96-well plate, 16 on a
     * 384-well plate, with 12 and 24 columns).
     *
     * @return the tube number, or 0 when the name does not fit the plate
     */
    public int calculateTubeNumber(String name, PcrBatch.PcrBatchPlateSize size) {
        // A 384-well plate has 16 rows; any other size is taken as 8.
        int rows = size == PcrBatch.PcrBatchPlateSize.PLATE_NUMBER_384 ? 16 : 8;
        // 16 rows give 24 columns; 8 rows give 12.
        int columns = rows * 3 / 2;
        if (name == null || name.length() < 2 || !name.substring(1).matches("\\d+")) {
            return 0;
        }
        // '@' precedes 'A', so 'A' is 1 and 'P' is 16. Lowercase letters fall out of range and
        // give 0.
        int row = name.charAt(0) - '@';
        // Leading zeros are allowed: "B03" gives 3. A digit string beyond int range makes parseInt
        // throw instead of returning 0.
        int column = Integer.parseInt(name.substring(1));
        if (row < 1 || row > rows || column < 1 || column > columns) {
            return 0;
        }
        // "B03" on a 96-well plate: (3 - 1) * 8 + 2 = 18. "P24" on a 384-well plate: 23 * 16 + 16
        // = 384.
        return (column - 1) * rows + row;
    }
}
