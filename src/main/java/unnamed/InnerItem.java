package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tabs a screen shows above its content: their actions, and the one shown first.
 */
public class InnerItem implements Serializable {
	public ArrayList items = new ArrayList();
	/**
	 * Index into items of the tab shown first; 0 unless set.
	 */
	public int selected;
}
