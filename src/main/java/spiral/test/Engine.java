package spiral.test;

import spiral.all.GUI;

/** Jadro programu pro analyzu spiral */
public class Engine
{
   public GUI gui;

   /** Vytvori jadro pro dane graficke rozhrani */
   public Engine( GUI g )
   {
      gui = g;
   }
}
