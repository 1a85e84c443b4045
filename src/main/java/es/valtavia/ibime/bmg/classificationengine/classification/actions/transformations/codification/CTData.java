package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.codification;

import java.util.Iterator;
import java.util.Vector;

/**
 * One input position to recode, with its candidate values. Pos is zero-based, and options are
 * tried in the order they were added.
 */
public class CTData{
    
    int pos; //internal pos for operations at the start of the feature
    //from 0 for the first element
    
    private Vector<CTOption> options;

    public CTData(int pos){        
        this.pos=pos;
        this.options= new Vector<CTOption>();
    }

    public void addOption(CTOption o){
        this.options.add(o);
    }

    public CTOption getOption(int pos) {
        return (this.options.get(pos));
    }

    public Iterator getOptionsIterator(){
        return this.options.iterator();
    }

    public int getPos(){
        return this.pos;
    }
}
