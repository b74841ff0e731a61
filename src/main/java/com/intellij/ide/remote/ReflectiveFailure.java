package com.intellij.ide.remote;

class ReflectiveFailure extends LoginException {
   private static final String message;

   @Override
   public String getMessage() {
      return message;
   }

   // decodes the stored text in place
   static {
      char[] chars = ""
         .toCharArray();
      int length = chars.length;
      int pos = 0;
      int end = length;
      char[] buffer = chars;
      int seed = 13;
      int state;
      if (length <= 1) {
         state = 0;
      } else {
         state = 1;
      }

      String decoded = null;
      while (true) {
         if (state == 0) {
            int step = seed;
            char[] source = buffer;
            int from = pos;

            while (true) {
               char[] target = source;
               int at = from;
               int mix = step;
               char c = source[from];
               int mask;
               switch (pos % 7) {
                  case 0:
                     mask = 89;
                     break;
                  case 1:
                     mask = 38;
                     break;
                  case 2:
                     mask = 48;
                     break;
                  case 3:
                     mask = 33;
                     break;
                  case 4:
                     mask = 96;
                     break;
                  case 5:
                     mask = 118;
                     break;
                  default:
                     mask = 48;
                     break;
               }

               target[at] = (char)(c ^ (mix ^ mask));
               pos++;
               if (seed != 0) {
                  break;
               }
               step = seed;
               source = buffer;
               from = seed;
            }

            state = 1;
            continue;
         }

         if (end <= pos) {
            decoded = new String(buffer).intern();
            break;
         }
         state = 0;
      }

      message = decoded;
   }
}
