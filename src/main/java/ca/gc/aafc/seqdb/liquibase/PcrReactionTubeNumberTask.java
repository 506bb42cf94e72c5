/*
 * Liquibase custom change that fills in pcrreactions.tubenumber from each reaction's name and,
 * where needed, switches its batch's plate size to 384. One query reads every reaction ordered by
 * batch and by whitespace-free name. For each row, the batch's plate size is read from pcrbatchs,
 * the name is cleaned and normalised, and one of two update paths writes the tube number. Any
 * failure stops the run and is reported to Liquibase as a CustomChangeException.
 */
package ca.gc.aafc.seqdb.liquibase;

import ca.gc.aafc.seqdb.entities.PcrBatch;
import ca.gc.aafc.seqdb.service.PcrReactionManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import liquibase.change.custom.CustomTaskChange;
import liquibase.database.Database;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.CustomChangeException;
import liquibase.exception.DatabaseException;
import liquibase.exception.SetupException;
import liquibase.exception.ValidationErrors;
import liquibase.resource.ResourceAccessor;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PcrReactionTubeNumberTask implements CustomTaskChange {

  protected final transient Log log = LogFactory.getLog(getClass());
  /**
   * Shared by every row; it turns a letter-plus-two-digit name and a plate size into a tube
   * number.
   */
  private PcrReactionManager pcrReactionManager = new PcrReactionManager();

  @Override
  public String getConfirmationMessage() {
    return null;
  }

  @Override
  public void setUp() throws SetupException {
  }

  @Override
  public void setFileOpener(ResourceAccessor resAccessor) {
  }

  @Override
  public ValidationErrors validate(Database database) {
    return null;
  }

  public void execute(Database database) throws CustomChangeException {

    JdbcConnection dbConn = (JdbcConnection) database.getConnection();
    String updatesql = "UPDATE " + database.getDefaultSchema()
          + ".pcrreactions SET tubenumber = ? WHERE pcrreactionid = ?";
    // Within a batch the names come highest first, so a name that switches its batch to 384 is
    // read before the batch's other names.
    String getsql = "SELECT pcrreactionid, pcrname, pcrbatchid FROM "
          + database.getDefaultSchema() + ".pcrreactions"
          + " ORDER BY pcrbatchid, regexp_replace(pcrname, '\\s+', '', 'g') COLLATE \"C\" DESC";
    String platesql = "SELECT platesize FROM "
          + database.getDefaultSchema() +
          ".pcrbatchs WHERE pcrbatchid = ?";
    String updateplatesql = "UPDATE "
          + database.getDefaultSchema() +
          ".pcrbatchs SET platesize = 'PLATE_NUMBER_384' WHERE pcrbatchid = ?";
    // Batches that hold a purely numeric name; they are switched to 384 only after the loop, and
    // the contains check keeps each id once.
    ArrayList<Integer> pcrbatchIDs = new ArrayList<>();

    try (
          PreparedStatement updatestmt =
                 dbConn.prepareStatement(updatesql);
          PreparedStatement getstmt =
                 dbConn.prepareStatement(getsql);
          PreparedStatement platestmt =
                dbConn.prepareStatement(platesql);
          PreparedStatement updateplatestmt =
                dbConn.prepareStatement(updateplatesql)
          ) {

      ResultSet result = getstmt.executeQuery();

      while (result.next()) {

        PcrBatch pcrbatch = new PcrBatch();
        // The plate size is read again for every row, so a batch switched to 384 by an earlier row
        // is seen as 384 by its later rows.
        platestmt.setInt(1, result.getInt("pcrbatchid"));
        ResultSet resultPlate = platestmt.executeQuery();
        resultPlate.next();

        // Only a value containing "96" counts as a 96 plate; any other value is treated as 384.
        if (resultPlate.getString("platesize").contains("96")) {
          pcrbatch.setPlateSize(PcrBatch.PcrBatchPlateSize.PLATE_NUMBER_96);
        } else {
          pcrbatch.setPlateSize(PcrBatch.PcrBatchPlateSize.PLATE_NUMBER_384);
        }

        String pcrName = result.getString("pcrname");
        //Clean up of the place
        pcrName = pcrName.replaceAll("\\s+", "");

        // A 96 batch whose first name character sorts at or after 'I' is switched to 384, both in
        // the database and for this row's calculation. An empty name is left as it is.
        if (pcrbatch.getPlateSize() == PcrBatch.PcrBatchPlateSize.PLATE_NUMBER_96
              && !pcrName.isEmpty() && (Character.compare(pcrName.charAt(0), 'I') >= 0)) {
          pcrbatch.setPlateSize(PcrBatch.PcrBatchPlateSize.PLATE_NUMBER_384);
          updateplatestmt.setInt(1, result.getInt("pcrbatchid"));
          log.info(updateplatestmt);
          updateplatestmt.executeUpdate();
        }

        // Turns "A1" into "A01" so the letter-plus-two-digit check further down accepts it.
        if (pcrName.length() == 2 && Character.isLetter(pcrName.charAt(0))
              && Character.isDigit(pcrName.charAt(1))) {
          pcrName = pcrName.charAt(0) + "0" + pcrName.charAt(1);
        } else if (pcrName.length() == 2 && Character.isDigit(pcrName.charAt(0))
              && Character.isLetter(pcrName.charAt(1))) {
          // Digit first, letter second: "1A" becomes "A01".
          pcrName = pcrName.charAt(1) + "0" + pcrName.charAt(0);
        } else if (pcrName.length() == 3 && Character.isDigit(pcrName.charAt(0))
              && Character.isDigit(pcrName.charAt(1))
              && Character.isLetter(pcrName.charAt(2))) {

          // Two digits then a letter: "12A" becomes "A12".
          pcrName = pcrName.charAt(2) + String.valueOf(pcrName.charAt(0))
                + pcrName.charAt(1);

        } else if (StringUtils.isNumeric(pcrName)) {
          // A purely numeric name is taken as the tube number itself, so "17" stores 17, and its
          // batch is recorded for the 384 switch.
          if (!pcrbatchIDs.contains(result.getInt("pcrbatchid"))) {
            pcrbatchIDs.add(result.getInt("pcrbatchid"));
          }
          // A number too large for an int makes Integer.valueOf throw NumberFormatException, which
          // is an IllegalArgumentException and so ends up in the catch below.
          updatestmt.setInt(1, Integer.valueOf(pcrName));
          updatestmt.setInt(2, result.getInt("pcrreactionid"));
          log.info(updatestmt);
          updatestmt.executeUpdate();
        }
        // This check runs after the normalising branches, so names rewritten above, such as "A01",
        // are handled here as well. A digits-only name like "123" fails the first-letter test and
        // is skipped.
        if (pcrName.length() == 3 && Character.isLetter(pcrName.charAt(0))
              && Character.isDigit(pcrName.charAt(1))
              && Character.isDigit(pcrName.charAt(2))) {

          int tubeNumber = pcrReactionManager.calculateTubeNumber(pcrName, pcrbatch.getPlateSize());

          // A result of 0 counts as a failed calculation and stops the whole task through the
          // catch below.
          if (tubeNumber == 0) {
            throw new IllegalArgumentException(
                  "Error calculating tube number of PcrReaction with ID: "
                        + result.getInt("pcrreactionid"));
          }
          updatestmt.setInt(1, tubeNumber);
          updatestmt.setInt(2, result.getInt("pcrreactionid"));
          log.info(updatestmt);
          updatestmt.executeUpdate();
        }
      }

      // Runs after every row has been read, so the order of rows within a batch does not affect
      // this switch.
      for (Integer i : pcrbatchIDs) {
        updateplatestmt.setInt(1, i);
        log.info(updateplatestmt);
        updateplatestmt.executeUpdate();
      }

    } catch (IllegalArgumentException | SQLException | DatabaseException exception) {
      log.error(exception.getMessage());
      throw new CustomChangeException(exception);
    }
  }
}
