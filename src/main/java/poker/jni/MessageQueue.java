/*
 * A blocking first-in, first-out queue: enqueue appends and wakes one waiting thread, and dequeue
 * waits on the queue's own monitor while it is empty.
 */
package poker.jni;

import java.util.Vector;

public class MessageQueue extends Vector {

   private String name;

   public MessageQueue(String name) {
      super();
      this.name = name;
   }

   public synchronized void enqueue(Object object) {
      addElement(object);
      notify();
   }

   public synchronized Object dequeue() {
      while (isEmpty()) {
         try {
            wait();
         }
         catch (InterruptedException ix) {
            // An interrupt ends the wait with null, so a null result may mean interrupted rather
            // than a stored element.
            return null;
         }
      }
      Object object = elementAt(0);
      removeElementAt(0);
      return object;
   }

   public String getName() {
      return name;
   }

   public void setName(String str) {
      name = str;
   }

}
