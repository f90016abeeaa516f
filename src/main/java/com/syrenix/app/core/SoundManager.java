/*
 * Holds the game's sounds and background music in static fields and plays them only while Settings
 * reports sound unmuted. loadSounds must run before any play or mute call, because every field
 * starts null. lastSound remembers the last victory or defeat sound so that muting can act on it
 * along with the music.
 */
package com.syrenix.app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.syrenix.ai.behavior.Settings;

public final class SoundManager
{
   private static Sound ricochetSound1;
   private static Sound ricochetSound2;
   private static Sound ricochetSound3;

   private static Sound victorySound;
   private static Sound defeatSound;
   private static Sound crashSound;
   private static Sound lastSound;
   private static Music roaringMusic;

   public static void loadSounds()
   {
      ricochetSound1 = loadSound("data/sounds/ricochet1.wav");
      ricochetSound2 = loadSound("data/sounds/ricochet2.wav");
      ricochetSound3 = loadSound("data/sounds/ricochet3.wav");

      victorySound = loadSound("data/sounds/victory1.wav");
      defeatSound = loadSound("data/sounds/defeat1.wav");
      crashSound = loadSound("data/sounds/crash.wav");

      roaringMusic = Gdx.c.b(Gdx.e.b("data/sounds/Roaring_Skies_V2_2.mp3"));
      roaringMusic.d();
   }

   private static Sound loadSound(final String path)
   {
      return Gdx.c.a(Gdx.e.b(path));
   }

   public static void playRicochet(final float volume)
   {
      if (!Settings.isMuted())
      {
         // Math.random() * 3 lies in [0, 3); truncation gives 0 to 2 and adding 1 gives 1 to 3,
         // e.g. 0.72 → 2.16 → 2 → 3.
         final long random = (long) (Math.random() * 3) + 1;

         switch ((int) random)
         {
            case 1:
            {
               ricochetSound1.a(volume);
               break;
            }

            case 2:
            {
               ricochetSound2.a(volume);
               break;
            }

            case 3:
            {
               ricochetSound3.a(volume);
               break;
            }
         }
      }
   }

   public static boolean toggleMute()
   {
      // Flips the setting first, so the branches below see the new state.
      Settings.setMuted(!Settings.isMuted());

      if (Settings.isMuted())
      {
         if (lastSound != null)
         {
            lastSound.a();
         }

         // Unmuting only calls a() on the music and leaves lastSound untouched.
         roaringMusic.b();
      }
      else
      {
         roaringMusic.a();
      }

      return Settings.isMuted();
   }

   public static void playEffect(final int effect)
   {
      playEffectAtVolume(effect, 1f);
   }

   public static void playEffectAtVolume(final int effect, final float volume)
   {
      if (!Settings.isMuted())
      {
         switch (effect)
         {
            // The crash sound does not update lastSound, so muting never acts on it.
            case 1:
               crashSound.a(volume);
               break;

            case 2:
               victorySound.a(volume);
               lastSound = victorySound;
               break;

            case 3:
               defeatSound.a(volume);
               lastSound = defeatSound;
               break;

            case 4:
            {
               // The two music calls run only when c() returns false.
               if (!roaringMusic.c())
               {
                  roaringMusic.a(volume);
                  roaringMusic.a();
               }
               break;
            }
         }
      }
   }
}
