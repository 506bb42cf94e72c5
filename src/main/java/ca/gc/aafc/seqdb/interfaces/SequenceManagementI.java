package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.presentation.PFeature;
import ca.gc.aafc.seqdb.presentation.PRegion;
import ca.gc.aafc.seqdb.presentation.PSequence;

import java.util.HashSet;
import java.util.List;

/**
 * Service contract for sequences and their features, with reading frame and strand constants.
 */
public interface SequenceManagementI {

    /*
     * Nucleic acid reading frame positions for 3 reading frames
     */
    int FRAME_0 = 0;
    /**
     * Forward frames are 0 to 2; reverse frames are -1 to -3, so 0 means the forward frame and not
     * the absence of one.
     */
    int FRAME_1 = 1;
    int FRAME_2 = 2;

    /*
     * Negative reading frame positions for 3 reading frames
     */
    int FRAME_n1 = -1;
    int FRAME_n2 = -2;
    int FRAME_n3 = -3;

    /*
     * Indicate if the sequence is positive, negative or unknown strand 
     */
    short STRAND_POSITIVE = 1;
    /**
     * Strand is stored as a short of 1, 0 or -1; the text constants below are the labels for these
     * values.
     */
    short STRAND_UNKNOWN = 0;
    short STRAND_NEGATIVE = -1;
    
    String STRAND_POSITIVE_TEXT = "5' to 3'";
    String STRAND_UNKNOWN_TEXT = "Unknown";
    String STRAND_NEGATIVE_TEXT = "3' to 5'";

    /*
     * Indicate if the sequence is nucleotide or protein 
     */
    String NUCLEOTIDE_SEQ = "N";
    /**
     * A sequence is typed by one letter: "N" for nucleotide, "P" for protein.
     */
    String PROTEIN_SEQ = "P";
    
    /**
     * Forms of addSequence that take no read number leave it to the implementation.
     */
    PSequence addSequence(String name, String seq, short strand, int readNum, String seqType);

    PSequence addSequence(String name, String seq, short strand, String seqType);

    PSequence addSequence(String name, String seq, short strand, String qualities, int readNum, String seqType);

    PSequence addSequence(String name, String seq, short strand, String qualities, int readNum, String seqType, String fileDir, String fileName);

    PSequence addSequence(String name, String seq, short strand, String qualities, String seqType);

    PSequence addPSequence(PSequence sequence);

    List<Sequence> addSequences(List<Sequence> sequence);

    List<Sequence> updateSequences(List<Sequence> sequence);

    void removeSequence(PSequence sequence);

    Sequence getSequenceById(Integer id);
    
    PSequence getPSequenceById(Integer id);

    Sequence getSequence(PSequence sequence);

    PSequence getSequenceByName(String seqName);

    List<Sequence> getSequencesByNames(List<String> names);

    /**
     * Links an imported sequence to its PCR reaction and sequencing batch.
     */
    void updateSequenceFromImporter(PSequence pSequence, PcrReaction pcrReaction, SeqBatch seqBatch);

    /**
     * Attaches the quality string to the sequence and returns the updated bean.
     */
    PSequence setSequenceQualities(String qualities, PSequence sequence);

    /**
     * The frame number should be one of the FRAME constants and strand one of the STRAND values.
     */
    PFeature addSequenceFeature(int startPos, int endPos, int strand, int frameNumber, String featureSequence, PRegion region, PSequence sequence);

    List<PFeature> getSequenceFeatures(PSequence pSequence);

    void updateSequence(Sequence sequence);

    void updateSequence(PSequence sequence);

    void removeSequenceFeature(PFeature feature);

    /*
     * Gets list of PSequences with names in the form of nameX containing 'name', 'nameXY', for example, KP045579* will return 
     * KP045579 and KP045579.1 from the database 
     */
    List<PSequence> getPSequencesByNameWithWildcards(String name);
    
    /**
     * Updates a sequence and its links to batch, primer and PCR reaction in one call.
     */
    void updateSequence(PSequence pSequence, SeqBatch seqBatch, PcrPrimer pcrPrimer, PcrReaction pcrReaction);

    PSequence getPSequencesByFileNameAndPath(String fileName, String path);
    
    List<Sequence> getSequencesByFileName(List<String> names);
    
    /**
     * The shallow form may leave related objects unloaded.
     */
    PSequence getShallowPSequenceById(int sequenceID);
    
    List<Integer> getSequenceFeatureIds(PSequence pSequenece);
    
    /**
     * The result is a set, so a path appears once even when several sequences share it.
     */
    HashSet<String> getSequenceFilePaths(String rootDirectory);
}
