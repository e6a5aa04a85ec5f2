(ns velretro.utils
  (:require [clojure.java.io :as io])
  (:import (java.net URL)
           (java.util Base64)))

(defn -fetchLite
  "Copies the body at url into the file out, with basic auth when user is not empty."
  [url user password out]
  (let [conn (.openConnection (URL. url))]
    (when (seq user)
      (.setRequestProperty conn "Authorization"
        (str "Basic " (.encodeToString (Base64/getEncoder) (.getBytes (str user ":" password) "UTF-8")))))
    (with-open [in (.getInputStream conn)]
      (io/copy in (io/file out)))))

(defn -main [& args]
  (if (= 4 (count args))
    (apply -fetchLite args)
    (binding [*out* *err*]
      (println "usage: velretro.utils URL USER PASSWORD OUT"))))
